// Stand-in for the host mod's elephant, written from this mod's callers: the caravan as plain
// data.
package com.github.alexthe666.alexsmobs.entity;

public class EntityElephant {
    public EntityElephant caravanHead;
    private final boolean tusked;
    private final boolean baby;

    public EntityElephant(boolean tusked, boolean baby) {
        this.tusked = tusked;
        this.baby = baby;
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

    public boolean isBaby() {
        return baby;
    }
}
