// Stand-in for the host mod's maned wolf, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

public class EntityManedWolf extends Entity {
    private BlockPos nearestAnthill;

    public EntityManedWolf(Level level) {
        super(level);
    }

    public BlockPos locateAnthill() {
        findAnthill();
        return nearestAnthill;
    }

    /** Searches the anthills within 10 blocks each time and takes the first. */
    private void findAnthill() {
        nearestAnthill = ((ServerLevel) level()).getPoiManager()
                .findAll(type -> type.is(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL), pos -> true,
                        blockPosition(), 10, PoiManager.Occupancy.ANY)
                .findFirst().orElse(null);
    }
}
