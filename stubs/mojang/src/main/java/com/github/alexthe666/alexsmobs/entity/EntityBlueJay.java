// Stand-in for the host mod's EntityBlueJay, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.entity.ai.CandidateGoal;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class EntityBlueJay {
    public static class AIScatter extends CandidateGoal {
        public AIScatter(Entity owner) {
            super(owner);
        }

        @Override
        public boolean canUse() {
            // Counts every entity in the level at any range, unlike the real goal's nearby search.
            List<Entity> list = gather();
            Collections.sort(list, nearest());
            return take(list);
        }
    }
}
