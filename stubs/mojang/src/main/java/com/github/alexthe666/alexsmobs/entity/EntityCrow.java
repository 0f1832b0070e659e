// Stand-in for the host mod's EntityCrow, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.entity.ai.CandidateGoal;

import java.util.List;

import net.minecraft.world.entity.Entity;

public class EntityCrow {
    public static class AIScatter extends CandidateGoal {
        public AIScatter(Entity owner) {
            super(owner);
        }

        @Override
        public boolean canUse() {
            // Counts every entity in the level at any range, unlike the real scatter goal's search
            // near the crow.
            List<Entity> list = gather();
            list.sort(nearest());
            return take(list);
        }
    }

    public static class AIDepositChests extends CandidateGoal {
        public AIDepositChests(Entity owner) {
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
