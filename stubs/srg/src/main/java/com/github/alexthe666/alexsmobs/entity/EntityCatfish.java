// Stand-in for the host mod's EntityCatfish.TargetFoodGoal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class EntityCatfish {
    public static class TargetFoodGoal {
        private final Entity mob;
        public List<Entity> candidates;

        public TargetFoodGoal(Entity mob) {
            this.mob = mob;
        }

        /** Gathers the entities within 16, sorts them nearest first and takes the first. */
        public boolean m_8036_() {
            candidates = mob.m_9236_().near(mob, 16);
            candidates.sort(Comparator.comparingDouble(e -> e.m_20275_(mob.x, mob.y, mob.z)));
            return !candidates.isEmpty() && candidates.get(0) != null;
        }
    }
}
