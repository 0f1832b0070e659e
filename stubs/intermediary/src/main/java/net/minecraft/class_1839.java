// Stand-in for Minecraft's item use kind (intermediary names), written from this mod's callers.
package net.minecraft;

public enum class_1839 {
    NONE,
    field_8950
}
