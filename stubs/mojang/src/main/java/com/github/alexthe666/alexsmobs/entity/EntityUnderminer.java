// Stand-in for the host mod's underminer, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EntityUnderminer extends Entity {
    public EntityUnderminer(Level level) {
        super(level);
    }

    /** The block hiding the first ore found within range. */
    public BlockPos findObscuredOre(int range) {
        List<BlockPos> ores = getNearbyObscuredOres(range, 8);
        return ores.isEmpty() ? null : ores.get(0);
    }

    /** The blocks hiding ores, x, then y (half the range), then z from low to high. */
    private List<BlockPos> getNearbyObscuredOres(int range, int maxCount) {
        List<BlockPos> found = new ArrayList<>();
        BlockPos origin = blockPosition();
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-range, -range / 2, -range), origin.offset(range, range / 2, range))) {
            BlockPos obscured = isValidMiningBlock(level().getBlockState(pos)) ? getObscuringBlockOf(pos) : null;
            if (obscured != null && found.size() < maxCount) {
                found.add(obscured);
            }
        }
        return found;
    }

    protected boolean isValidMiningBlock(BlockState state) {
        return state.getBlock() == Blocks.IRON_ORE;
    }

    /** The first block between the underminer and the ore, or null when the ore is in view. */
    protected BlockPos getObscuringBlockOf(BlockPos pos) {
        BlockPos hit = level().clip(position(), Vec3.atCenterOf(pos));
        return hit == null || hit.equals(pos) ? null : hit;
    }
}
