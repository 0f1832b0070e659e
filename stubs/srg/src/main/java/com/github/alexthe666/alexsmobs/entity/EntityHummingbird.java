// Stand-in for the host mod's EntityHummingbird, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

public class EntityHummingbird extends Entity {
    public EntityHummingbird(Level level) {
        super(level);
    }

    public static class AIUseFeeder {
        private final EntityHummingbird bird;
        public BlockPos feeder;

        public AIUseFeeder(EntityHummingbird bird) {
            this.bird = bird;
        }

        public boolean m_8036_() {
            List<BlockPos> feeders = getNearbyFeeders(bird, bird.m_20183_(), (ServerLevel) bird.m_9236_(), 14);
            feeder = feeders.isEmpty() ? null : feeders.get(0);
            return feeder != null;
        }

        /** Every feeder point within range, nearest first. */
        static List<BlockPos> getNearbyFeeders(EntityHummingbird bird, BlockPos center, ServerLevel level, int range) {
            return level.m_8904_().m_27138_(type -> type.m_203565_(AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER.getKey()),
                    pos -> true, center, range, PoiManager.Occupancy.ANY)
                .sorted(Comparator.comparingDouble(pos -> pos.m_123331_(center))).collect(Collectors.toList());
        }
    }
}
