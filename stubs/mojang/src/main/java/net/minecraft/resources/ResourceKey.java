// Stand-in for Minecraft's ResourceKey (Mojang names), written from this mod's callers.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
