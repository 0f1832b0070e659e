// Stand-in for the host mod's mantis shrimp block-breaking goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityMantisShrimp;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class MantisShrimpAIBreakBlocks {
    private final EntityMantisShrimp mantisShrimp;
    private BlockPos destinationBlock;

    public MantisShrimpAIBreakBlocks(EntityMantisShrimp mantisShrimp) {
        this.mantisShrimp = mantisShrimp;
    }

    public BlockPos getDestinationBlock() {
        return destinationBlock;
    }

    public boolean canUse() {
        searchForDestination();
        return destinationBlock != null;
    }

    /** Walks the cube 16 blocks each way and keeps the first block it may break and can see. */
    private void searchForDestination() {
        BlockPos center = mantisShrimp.blockPosition();
        destinationBlock = null;
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-16, -16, -16), center.offset(16, 16, 16))) {
            if (!mantisShrimp.level().isEmptyBlock(pos) && shouldMoveTo(mantisShrimp.level(), pos)
                    && (!mantisShrimp.isInWater() || isBlockTouchingWater(pos)) && hasLineOfSightBlock(pos)) {
                destinationBlock = pos;
                return;
            }
        }
    }

    protected boolean isBlockTouchingWater(BlockPos pos) {
        for (BlockPos side : new BlockPos[] {pos.offset(1, 0, 0), pos.offset(-1, 0, 0), pos.offset(0, 1, 0),
                pos.offset(0, -1, 0), pos.offset(0, 0, 1), pos.offset(0, 0, -1)}) {
            if (mantisShrimp.level().getBlockState(side).getBlock() == Blocks.WATER) {
                return true;
            }
        }
        return false;
    }

    /** Nothing but the block itself lies between the shrimp's eyes and the block's centre. */
    protected boolean hasLineOfSightBlock(BlockPos pos) {
        Vec3 eyes = new Vec3(mantisShrimp.getX(), mantisShrimp.getY() + mantisShrimp.getEyeHeight(), mantisShrimp.getZ());
        BlockPos hit = mantisShrimp.level().clip(eyes, Vec3.atCenterOf(pos));
        return hit == null || hit.equals(pos);
    }

    /** Water is not broken. */
    protected boolean shouldMoveTo(LevelReader level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() != Blocks.WATER;
    }
}
