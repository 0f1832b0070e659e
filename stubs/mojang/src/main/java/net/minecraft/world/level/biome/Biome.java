// Stand-in for Minecraft's Biome (Mojang names), written from this mod's callers.
package net.minecraft.world.level.biome;

public final class Biome {
}
