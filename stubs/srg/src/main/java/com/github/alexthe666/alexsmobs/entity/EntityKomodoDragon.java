// Stand-in for the host mod's EntityKomodoDragon, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EntityKomodoDragon extends Mob {
    public EntityKomodoDragon(Level level) {
        super(level);
    }
}
