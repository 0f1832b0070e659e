// Stand-in for the host mod's leafcutter ant, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

public class EntityLeafcutterAnt extends Entity {
    public EntityLeafcutterAnt(Level level) {
        super(level);
    }

    public class ReturnToHiveGoal {
        /** Collects every hive within 20 blocks and takes the first. */
        public BlockPos findNearbyHive() {
            EntityLeafcutterAnt ant = EntityLeafcutterAnt.this;
            List<BlockPos> hives = ((ServerLevel) ant.level()).getPoiManager()
                    .findAll(type -> type.is(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL), pos -> true,
                            ant.blockPosition(), 20, PoiManager.Occupancy.ANY)
                    .collect(Collectors.toList());
            return hives.isEmpty() ? null : hives.get(0);
        }
    }
}
