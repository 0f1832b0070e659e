// Stand-in for Minecraft's BuiltInRegistries (intermediary names), written from this mod's callers.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_4158> field_41128 = new class_2378<>();

    private class_7923() {
    }
}
