// Stand-in for Minecraft's IntegerProperty (intermediary names), written from this mod's callers.
package net.minecraft;

public final class class_2758 {
}
