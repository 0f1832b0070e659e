// Stand-in for the host mod's EntityManedWolf, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;

import java.util.Comparator;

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

    public BlockPos getNearestAnthill() {
        return nearestAnthill;
    }

    public void m_8119_() {
        findAnthill();
    }

    /** Searches for the nearest hill within 10 on every call. */
    private void findAnthill() {
        BlockPos origin = m_20183_();
        nearestAnthill = ((ServerLevel) m_9236_()).m_8904_()
            .m_27138_(type -> type.m_203565_(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL.getKey()),
                pos -> true, origin, 10, PoiManager.Occupancy.ANY)
            .min(Comparator.comparingDouble(pos -> pos.m_123331_(origin))).orElse(null);
    }
}
