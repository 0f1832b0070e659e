// Stand-in for the host mod's sunbird, written from this mod's callers.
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
    public BlockPos beaconPos;

    public EntitySunbird(Level level) {
        super(level);
    }

    /** Flies to the first beacon of the list. */
    public void tick() {
        List<BlockPos> beacons = getNearbyBeacons(blockPosition(), (ServerLevel) level(), 32);
        beaconPos = beacons.isEmpty() ? null : beacons.get(0);
    }

    /** Every beacon within radius, nearest first. */
    private List<BlockPos> getNearbyBeacons(BlockPos center, ServerLevel level, int radius) {
        return level.getPoiManager()
                .findAll(type -> type.value() == AMPointOfInterestRegistry.BEACON.get(), pos -> true,
                        center, radius, PoiManager.Occupancy.ANY)
                .sorted(Comparator.comparingDouble(pos -> pos.distSqr(center)))
                .collect(Collectors.toList());
    }
}
