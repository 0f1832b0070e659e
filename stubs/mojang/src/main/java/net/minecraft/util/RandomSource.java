// Stand-in for Minecraft's RandomSource (Mojang names), written from this mod's callers.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);
}
