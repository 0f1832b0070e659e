// Stand-in for Minecraft's Holder (intermediary names), written from this mod's callers.
package net.minecraft;

public final class class_6880<T> {
    private final class_5321<T> key;

    public class_6880(class_5321<T> key) {
        this.key = key;
    }

    public boolean method_40225(class_5321<T> key) {
        return this.key.equals(key);
    }
}
