// Stand-in for the host mod's EntityLeafcutterAnt, written from this mod's callers.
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
        public BlockPos hive;

        public boolean m_8036_() {
            hive = findNearbyHive();
            return hive != null;
        }

        /** Collects the hills within 20 and takes the first one listed. */
        BlockPos findNearbyHive() {
            List<BlockPos> hives = ((ServerLevel) m_9236_()).m_8904_()
                .m_27138_(type -> type.m_203565_(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL.getKey()),
                    pos -> true, m_20183_(), 20, PoiManager.Occupancy.ANY)
                .collect(Collectors.toList());
            return hives.isEmpty() ? null : hives.get(0);
        }
    }
}
