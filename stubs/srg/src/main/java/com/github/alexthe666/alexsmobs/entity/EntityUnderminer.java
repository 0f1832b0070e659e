// Stand-in for the host mod's EntityUnderminer, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class EntityUnderminer extends Entity {
    public BlockPos ore;

    public EntityUnderminer(Level level) {
        super(level);
    }

    public void m_8119_() {
        List<BlockPos> ores = getNearbyObscuredOres(8, 16);
        ore = ores.isEmpty() ? null : ores.get(0);
    }

    protected boolean isValidMiningBlock(BlockState state) {
        return state.m_60734_().name.endsWith("ore");
    }

    /** The block on top of an ore hides it. */
    protected BlockPos getObscuringBlockOf(BlockPos pos) {
        BlockPos above = pos.m_7918_(0, 1, 0);
        return m_9236_().m_46859_(above) ? null : above;
    }

    /** The obscuring blocks of the ores in the box, corner first, up to limit of them. */
    private List<BlockPos> getNearbyObscuredOres(int range, int limit) {
        List<BlockPos> found = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121940_(m_20183_().m_7918_(-range, -range / 2, -range), m_20183_().m_7918_(range, range / 2, range))) {
            BlockPos obscuring = isValidMiningBlock(m_9236_().m_8055_(pos)) ? getObscuringBlockOf(pos) : null;
            if (obscuring != null && found.add(obscuring) && found.size() == limit) {
                break;
            }
        }
        return found;
    }
}
