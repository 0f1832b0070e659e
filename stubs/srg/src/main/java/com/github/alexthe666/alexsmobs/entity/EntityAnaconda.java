// Stand-in for the host mod's EntityAnaconda, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EntityAnaconda extends Mob {
    public EntityAnaconda(Level level) {
        super(level);
    }
}
