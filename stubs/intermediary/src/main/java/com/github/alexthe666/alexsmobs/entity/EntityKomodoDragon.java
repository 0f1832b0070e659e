// Stand-in for the host mod's KomodoDragon, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class EntityKomodoDragon extends class_1308 {
    public EntityKomodoDragon(class_1937 level) {
        super(level);
    }
}
