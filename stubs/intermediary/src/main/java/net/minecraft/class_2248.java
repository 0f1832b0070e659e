// Stand-in for Minecraft's Block (intermediary names), written from this mod's callers.
package net.minecraft;

public class class_2248 {
    public final String name;

    public class_2248(String name) {
        this.name = name;
    }
}
