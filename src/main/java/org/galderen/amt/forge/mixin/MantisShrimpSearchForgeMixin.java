/*
 * Replaces the mantis shrimp goal's searchForDestination call in canUse. It scans a cube 16 blocks
 * out on each side, 33 by 33 by 33 positions, around the shrimp, and passes
 * StableVisibleMinimum.find a candidate test, the hasLineOfSightBlock check, a squared
 * eye-to-centre distance key, and two BlockPos method references. The result is written to
 * destinationBlock.
 */
package org.galderen.amt.forge.mixin;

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
abstract class MantisShrimpSearchForgeMixin {
    @Shadow private EntityMantisShrimp mantisShrimp;
    @Shadow private BlockPos destinationBlock;

    @Shadow protected abstract boolean isBlockTouchingWater(BlockPos position);
    @Shadow protected abstract boolean hasLineOfSightBlock(BlockPos position);
    @Shadow protected abstract boolean shouldMoveTo(LevelReader level, BlockPos position);

    @Redirect(method = {"m_8036_", "canUse"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/ai/MantisShrimpAIBreakBlocks;searchForDestination()V"), remap = false)
    private void amt$findNearestBreakableBlock(MantisShrimpAIBreakBlocks goal) {
        BlockPos origin = this.mantisShrimp.m_20183_();
        this.destinationBlock = StableVisibleMinimum.find(
            () -> BlockPos.m_121940_(origin.m_7918_(-16, -16, -16), origin.m_7918_(16, 16, 16)),
            position -> !this.mantisShrimp.m_9236_().m_46859_(position)
                && shouldMoveTo(this.mantisShrimp.m_9236_(), position)
                && (!this.mantisShrimp.m_20069_() || isBlockTouchingWater(position)),
            this::hasLineOfSightBlock,
            position -> {
                // Squared distance from the eye position to the block centre
                double deltaX = this.mantisShrimp.m_20185_() - (position.m_123341_() + 0.5D);
                // Example with made-up values: a shrimp at (0.5, 64, 0.5) with m_20192_ 0.4 and a
                // block at (2, 64, 0) gives deltas -2, -0.1 and 0, so the key is 4.01.
                double deltaY = this.mantisShrimp.m_20186_() + this.mantisShrimp.m_20192_() - (position.m_123342_() + 0.5D);
                double deltaZ = this.mantisShrimp.m_20189_() - (position.m_123343_() + 0.5D);
                return deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
            },
            BlockPos::m_121878_,
            BlockPos::m_7949_);
    }
}
