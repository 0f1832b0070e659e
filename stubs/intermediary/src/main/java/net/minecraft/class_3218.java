// Stand-in for Minecraft's ServerLevel (intermediary names), written from this mod's callers.
package net.minecraft;

public class class_3218 extends class_1937 {
    private final class_4153 pois = new class_4153();

    public class_4153 method_19494() {
        return pois;
    }
}
