// Stand-in for the host mod's Catfish and its nearest-candidate goals, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class EntityCatfish extends class_1297 {
    public EntityCatfish(class_1937 level) {
        super(level);
    }

    /** Sorts every entity within 16 by distance and targets the first. */
    public static class TargetFoodGoal {
        private final EntityCatfish mob;
        public List<class_1297> candidates;
        public class_1297 target;

        public TargetFoodGoal(EntityCatfish mob) {
            this.mob = mob;
        }

        public boolean method_6264() {
            candidates = mob.method_37908().entitiesNear(mob, 16);
            candidates.sort(Comparator.comparingDouble(e -> e.pos.method_1025(mob.pos)));
            target = candidates.isEmpty() ? null : candidates.get(0);
            return target != null;
        }
    }
}
