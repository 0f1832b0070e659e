// Stand-in for Minecraft's LivingEntity (SRG names), written from this mod's callers.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public boolean baby;

    public LivingEntity(Level level) {
        super(level);
    }

    public boolean m_6162_() {
        return baby;
    }
}
