/*
 * Redirects the firstIsTusked call in method_6264 of ElephantAIFollowCaravan to a loop that walks
 * the chain of caravan heads without recursion.
 */
package org.galderen.amt.fabric.v20.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;
import com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com/github/alexthe666/alexsmobs/entity/ai/ElephantAIFollowCaravan")
abstract class ElephantCaravanTraversalFabricMixin {
    @Redirect(method = "method_6264",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/ai/ElephantAIFollowCaravan;firstIsTusked(Lcom/github/alexthe666/alexsmobs/entity/EntityElephant;I)Z"))
    private boolean amt$walkCaravanWithoutRecursion(ElephantAIFollowCaravan caravanGoal, EntityElephant elephant, int depth) {
        // Follows caravan heads iteratively up to depth 8, looking for an adult tusked leader.
        while (depth <= 8) {
            // Starting from depth 0, at most nine heads are checked (depths 0 through 8). Any
            // elephant in the chain that is not in a caravan ends the walk with false.
            if (!elephant.inCaravan()) {
                return false;
            }
            EntityElephant nextTarget = elephant.getCaravanHead();
            // Success needs a head that is tusked and has method_6109 false; any other head
            // becomes the next step.
            if (nextTarget.isTusked() && !nextTarget.method_6109()) {
                return true;
            }
            elephant = nextTarget;
            depth++;
        }
        // Also the result when the chain, or a cycle in it, runs past the depth limit.
        return false;
    }
}
