// Stand-in for the host mod's elephant, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

public class EntityElephant extends class_1309 {
    public EntityElephant caravanHead;
    public boolean tusked;

    public EntityElephant(class_1937 level) {
        super(level);
    }

    public boolean inCaravan() {
        return caravanHead != null;
    }

    public EntityElephant getCaravanHead() {
        return caravanHead;
    }

    public boolean isTusked() {
        return tusked;
    }
}
