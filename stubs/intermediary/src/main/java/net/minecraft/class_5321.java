// Stand-in for Minecraft's ResourceKey (intermediary names), written from this mod's callers.
package net.minecraft;

public record class_5321<T>(String id) {
}
