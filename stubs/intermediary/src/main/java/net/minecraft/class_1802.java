// Stand-in for Minecraft's Items (intermediary names), written from this mod's callers.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_20417 = new class_1792(class_1839.NONE);

    private class_1802() {
    }
}
