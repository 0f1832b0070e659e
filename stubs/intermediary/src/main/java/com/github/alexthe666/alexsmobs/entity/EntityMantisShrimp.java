// Stand-in for the host mod's mantis shrimp, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.class_1937;

public class EntityMantisShrimp extends net.minecraft.class_1297 {
    public EntityMantisShrimp(class_1937 level) {
        super(level);
    }
}
