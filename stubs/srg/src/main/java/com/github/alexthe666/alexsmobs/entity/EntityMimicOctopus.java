// Stand-in for the host mod's EntityMimicOctopus goals, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class EntityMimicOctopus {
    public static class AIFlee {
        private final Entity mob;
        public List<Entity> candidates;

        public AIFlee(Entity mob) {
            this.mob = mob;
        }

        /** Gathers the entities within 16, sorts them nearest first and takes the first. */
        public boolean m_8036_() {
            candidates = mob.m_9236_().near(mob, 16);
            Collections.sort(candidates, Comparator.comparingDouble(e -> e.m_20275_(mob.x, mob.y, mob.z)));
            return !candidates.isEmpty() && candidates.get(0) != null;
        }
    }

    public static class AIMimicNearbyMobs {
        private final Entity mob;
        public List<Entity> candidates;

        public AIMimicNearbyMobs(Entity mob) {
            this.mob = mob;
        }

        /** Gathers the entities within 16, sorts them nearest first and takes the first. */
        public boolean m_8036_() {
            candidates = mob.m_9236_().near(mob, 16);
            Collections.sort(candidates, Comparator.comparingDouble(e -> e.m_20275_(mob.x, mob.y, mob.z)));
            return !candidates.isEmpty() && candidates.get(0) != null;
        }
    }
}
