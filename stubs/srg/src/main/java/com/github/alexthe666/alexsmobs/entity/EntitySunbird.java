// Stand-in for the host mod's EntitySunbird, written from this mod's callers.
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

public class EntitySunbird extends Entity {
    public BlockPos beacon;

    public EntitySunbird(Level level) {
        super(level);
    }

    public void m_8119_() {
        List<BlockPos> beacons = getNearbyBeacons(m_20183_(), (ServerLevel) m_9236_(), 32);
        beacon = beacons.isEmpty() ? null : beacons.get(0);
    }

    /** Every beacon point within radius, nearest first. */
    List<BlockPos> getNearbyBeacons(BlockPos center, ServerLevel level, int radius) {
        return level.m_8904_().m_27138_(type -> type.m_203565_(AMPointOfInterestRegistry.BEACON.getKey()),
                pos -> true, center, radius, PoiManager.Occupancy.ANY)
            .sorted(Comparator.comparingDouble(pos -> pos.m_123331_(center))).collect(Collectors.toList());
    }
}
