// Stand-in for the host mod's EntityCatfish, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.entity.ai.CandidateGoal;

import java.util.List;

import net.minecraft.world.entity.Entity;

public class EntityCatfish {
    public static class TargetFoodGoal extends CandidateGoal {
        public TargetFoodGoal(Entity owner) {
            super(owner);
        }

        @Override
        public boolean canUse() {
            // Counts every entity in the level at any range, unlike the real goal's nearby search.
            List<Entity> list = gather();
            list.sort(nearest());
            return take(list);
        }
    }
}
