// Stand-in for the host mod's Anaconda, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class EntityAnaconda extends class_1308 {
    public EntityAnaconda(class_1937 level) {
        super(level);
    }
}
