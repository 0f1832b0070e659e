// Stand-in for Minecraft's Mob (Mojang names), written from this mod's callers.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(Level level) {
        super(level);
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity getTarget() {
        return target;
    }

    /** Drops a target that has left the world. */
    public void tick() {
        if (target != null && target.isRemoved()) {
            target = null;
        }
    }
}
