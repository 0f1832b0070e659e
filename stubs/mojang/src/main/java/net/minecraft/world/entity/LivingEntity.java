// Stand-in for Minecraft's LivingEntity (Mojang names), written from this mod's callers.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float yHeadRot;
    public float yHeadRotO;

    public LivingEntity(Level level) {
        super(level);
    }
}
