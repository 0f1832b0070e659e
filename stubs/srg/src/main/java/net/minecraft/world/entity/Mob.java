// Stand-in for Minecraft's Mob (SRG names), written from this mod's callers.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(Level level) {
        super(level);
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    /** Drops a target that left the level. */
    public void m_8119_() {
        if (target != null && target.m_213877_()) {
            target = null;
        }
    }
}
