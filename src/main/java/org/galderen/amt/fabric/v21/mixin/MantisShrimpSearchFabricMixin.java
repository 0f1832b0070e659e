/*
 * Replaces the mantis shrimp block-break goal's destination search by redirecting its
 * searchForDestination() call inside method_6264, so that destinationBlock is set from
 * StableVisibleMinimum.find instead. The shadowed fields and methods reach the goal's own private
 * state and checks, so the candidate filter and line-of-sight test are the goal's own, and the
 * assignment writes the goal's real field.
 */
package org.galderen.amt.fabric.v21.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityMantisShrimp;
import com.github.alexthe666.alexsmobs.entity.ai.MantisShrimpAIBreakBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_4538;

import org.galderen.amt.core.StableVisibleMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com/github/alexthe666/alexsmobs/entity/ai/MantisShrimpAIBreakBlocks")
abstract class MantisShrimpSearchFabricMixin {
    @Shadow private EntityMantisShrimp mantisShrimp;
    @Shadow private class_2338 destinationBlock;

    @Shadow protected abstract boolean isBlockTouchingWater(class_2338 pos);
    @Shadow protected abstract boolean hasLineOfSightBlock(class_2338 pos);
    @Shadow protected abstract boolean shouldMoveTo(class_4538 level, class_2338 pos);

    @Redirect(method = "method_6264",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/ai/MantisShrimpAIBreakBlocks;searchForDestination()V"))
    private void amt$findNearestBreakableBlock(MantisShrimpAIBreakBlocks ignored) {
        class_2338 origin = this.mantisShrimp.method_24515();
        // Candidates come from method_10097 over origin offset by -16 and +16 on each axis, and
        // each supplier call builds a fresh sequence. A position passes only if method_22347 is
        // false there and shouldMoveTo accepts it, and, while method_5799 is true for the shrimp,
        // it must also touch water.
        this.destinationBlock = StableVisibleMinimum.find(
                () -> class_2338.method_10097(origin.method_10069(-16, -16, -16), origin.method_10069(16, 16, 16)),
                pos -> !this.mantisShrimp.method_37908().method_22347(pos)
                        && this.shouldMoveTo(this.mantisShrimp.method_37908(), pos)
                        && (!this.mantisShrimp.method_5799() || this.isBlockTouchingWater(pos)),
                this::hasLineOfSightBlock,
                pos -> {
                    // The result is a squared distance with no root taken: a shrimp at x 10.0 and
                    // a block at x 12 give dx = 10.0 - 12.5 = -2.5, adding 6.25. The +0.5 measures
                    // to the middle of the block's cell, and dy starts from method_23318 plus
                    // method_5751.
                    double dx = this.mantisShrimp.method_23317() - (pos.method_10263() + 0.5D);
                    double dy = this.mantisShrimp.method_23318() + this.mantisShrimp.method_5751() - (pos.method_10264() + 0.5D);
                    double dz = this.mantisShrimp.method_23321() - (pos.method_10260() + 0.5D);
                    return dx * dx + dy * dy + dz * dz;
                },
                class_2338::method_10063,
                class_2338::method_10062);
    }
}
