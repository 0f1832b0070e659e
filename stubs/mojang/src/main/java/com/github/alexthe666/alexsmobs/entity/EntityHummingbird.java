// Stand-in for the host mod's hummingbird, written from this mod's callers.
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

    public class AIUseFeeder {
        public BlockPos feederPos;

        /** Heads for the first feeder of the list. */
        public boolean canUse() {
            List<BlockPos> feeders = getNearbyFeeders(EntityHummingbird.this, blockPosition(), (ServerLevel) level(), 16);
            feederPos = feeders.isEmpty() ? null : feeders.get(0);
            return feederPos != null;
        }

        /** Every feeder within range, nearest first. */
        public static List<BlockPos> getNearbyFeeders(EntityHummingbird bird, BlockPos center, ServerLevel level, int range) {
            return level.getPoiManager()
                    .findAll(type -> type.is(AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER.getKey()), pos -> true,
                            center, range, PoiManager.Occupancy.ANY)
                    .sorted(Comparator.comparingDouble(pos -> bird.distanceToSqr(pos.getX(), pos.getY(), pos.getZ())))
                    .collect(Collectors.toList());
        }
    }
}
