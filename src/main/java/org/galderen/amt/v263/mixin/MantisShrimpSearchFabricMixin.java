/*
 * Replaces the mantis shrimp's searchForDestination call inside canUse with a scan of every
 * position whose offsets run from -16 to 16 on each axis around the shrimp.
 * StableVisibleMinimum.find is given this supplier, a candidate filter, the line-of-sight check, a
 * squared distance key, a long key and an immutable-copy function, and its result becomes
 * destinationBlock.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityMantisShrimp;
import com.github.alexthe666.alexsmobs.entity.ai.MantisShrimpAIBreakBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

import org.galderen.amt.core.StableVisibleMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.MantisShrimpAIBreakBlocks")
abstract class MantisShrimpSearchFabricMixin {

    @Shadow private EntityMantisShrimp mantisShrimp;
    @Shadow private BlockPos destinationBlock;

    @Shadow
    protected abstract boolean isBlockTouchingWater(BlockPos pos);

    @Shadow
    protected abstract boolean hasLineOfSightBlock(BlockPos pos);

    @Shadow
    protected abstract boolean shouldMoveTo(LevelReader level, BlockPos pos);

    @Redirect(method = "canUse", at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/ai/MantisShrimpAIBreakBlocks;searchForDestination()V"))
    private void amt$findNearestBreakableBlock(MantisShrimpAIBreakBlocks ignored) {
        // The centre is taken once, so every offset and distance in this search refers to the same
        // block.
        BlockPos center = this.mantisShrimp.blockPosition();
        // A candidate must be a non-air block that shouldMoveTo approves, and while the shrimp is
        // in water it must also touch water. betweenClosed reuses one mutable position as it
        // steps, which is why BlockPos::immutable is passed for the kept result.
        this.destinationBlock = StableVisibleMinimum.find(
                () -> BlockPos.betweenClosed(center.offset(-16, -16, -16), center.offset(16, 16, 16)),
                pos -> !this.mantisShrimp.level().isEmptyBlock(pos)
                        && this.shouldMoveTo(this.mantisShrimp.level(), pos)
                        && (!this.mantisShrimp.isInWater() || this.isBlockTouchingWater(pos)),
                this::hasLineOfSightBlock,
                pos -> {
                    // Distances run from the shrimp's eye to the block centre. For example, with
                    // the shrimp at x 0.5 and the block at x 3, dx is 0.5 - 3.5 = -3, which adds
                    // 9.
                    double dx = this.mantisShrimp.getX() - (pos.getX() + 0.5);
                    double dy = this.mantisShrimp.getY() + this.mantisShrimp.getEyeHeight() - (pos.getY() + 0.5);
                    double dz = this.mantisShrimp.getZ() - (pos.getZ() + 0.5);
                    return dx * dx + dy * dy + dz * dz;
                },
                BlockPos::asLong,
                BlockPos::immutable);
    }
}
