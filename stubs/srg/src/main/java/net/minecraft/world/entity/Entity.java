// Stand-in for Minecraft's Entity (SRG names), written from this mod's callers.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's Entity, constructing one here adds it to the level's list, and every entity's
 * random is seeded with 0, so all of them draw the same sequence.
 */
public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final RandomSource random = new Random(0)::nextInt;
    public double x, y, z;
    public float eyeHeight;
    public boolean removed, inWater, f_19862_, f_19863_;

    /** Joins the level's entity list. */
    public Entity(Level level) {
        this.level = level;
        level.entities.add(this);
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public boolean m_213877_() { return removed; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_20192_() { return eyeHeight; }
    public boolean m_20069_() { return inWater; }
    public RandomSource m_217043_() { return random; }

    public double m_20275_(double px, double py, double pz) {
        return m_20182_().m_82557_(new Vec3(px, py, pz));
    }
}
