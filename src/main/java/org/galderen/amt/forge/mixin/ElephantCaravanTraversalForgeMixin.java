/*
 * Swaps the recursive firstIsTusked call in the caravan-following goal's canUse for a loop. The
 * loop climbs caravan heads and reports whether one of them is tusked and not m_6162_().
 */
package org.galderen.amt.forge.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;
import com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan")
abstract class ElephantCaravanTraversalForgeMixin {
    @Redirect(method = {"m_8036_", "canUse"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/ai/ElephantAIFollowCaravan;firstIsTusked(Lcom/github/alexthe666/alexsmobs/entity/EntityElephant;I)Z"), remap = false)
    private boolean amt$walkCaravanWithoutRecursion(ElephantAIFollowCaravan goal, EntityElephant elephant, int depth) {
        int currentDepth = depth;
        EntityElephant current = elephant;
        // The depth cap bounds the walk even if heads form a cycle. Starting at depth 0, at most
        // nine heads are inspected, at depths 0 through 8. The walk also stops at the first
        // elephant that is not inCaravan().
        while (currentDepth <= 8 && current.inCaravan()) {
            EntityElephant head = current.getCaravanHead();
            if (head.isTusked() && !head.m_6162_()) {
                return true;
            }
            current = head;
            ++currentDepth;
        }
        return false;
    }
}
