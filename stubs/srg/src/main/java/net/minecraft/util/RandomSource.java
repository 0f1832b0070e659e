// Stand-in for Minecraft's RandomSource (SRG names), written from this mod's callers.
package net.minecraft.util;

public interface RandomSource {
    int m_188503_(int bound);
}
