// Stand-in for the host mod's EntityTriops, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.entity.ai.CandidateGoal;

import java.util.List;

import net.minecraft.world.entity.Entity;

public class EntityTriops {
    public static class BreedGoal extends CandidateGoal {
        public BreedGoal(Entity owner) {
            super(owner);
        }

        @Override
        public boolean canUse() {
            List<Entity> list = gather();
            list.sort(nearest());
            return take(list);
        }
    }
}
