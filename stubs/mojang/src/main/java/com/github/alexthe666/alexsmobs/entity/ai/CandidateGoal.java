// Stand-in helper (not a host-mod class): what the host mod's goals that pick their nearest
// candidate share. Each subclass's canUse sorts the candidates and takes the first.
package com.github.alexthe666.alexsmobs.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;

public abstract class CandidateGoal {
    protected final Entity owner;
    public List<Entity> candidates;
    public Entity target;

    protected CandidateGoal(Entity owner) {
        this.owner = owner;
    }

    /** The other entities of the owner's level, in level order. */
    protected List<Entity> gather() {
        List<Entity> found = new ArrayList<>(owner.level().entities);
        found.remove(owner);
        return found;
    }

    protected Comparator<Entity> nearest() {
        return Comparator.comparingDouble(e -> e.position().distanceToSqr(owner.position()));
    }

    protected boolean take(List<Entity> sorted) {
        candidates = sorted;
        target = sorted.isEmpty() ? null : sorted.get(0);
        return target != null;
    }

    public abstract boolean canUse();
}
