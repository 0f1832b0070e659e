// Stand-in for the host mod's EntityMantisShrimp, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityMantisShrimp extends Entity {
    public EntityMantisShrimp(Level level) {
        super(level);
    }
}
