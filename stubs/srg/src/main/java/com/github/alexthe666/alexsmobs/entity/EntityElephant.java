// Stand-in for the host mod's EntityElephant, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EntityElephant extends LivingEntity {
    public EntityElephant caravanHead;
    public boolean tusked;

    public EntityElephant(Level level) {
        super(level);
    }

    public boolean inCaravan() { return caravanHead != null; }
    public EntityElephant getCaravanHead() { return caravanHead; }
    public boolean isTusked() { return tusked; }
}
