/*
 * Replaces the recursive firstIsTusked call in ElephantAIFollowCaravan's method_6264 with a loop
 * over getCaravanHead links. The loop returns true at the first head whose isTusked is true and
 * method_6109 false. It returns false once an elephant is not inCaravan or the hop counter passes
 * 8.
 */
package org.galderen.amt.fabric.v21.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;
import com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan")
abstract class ElephantCaravanTraversalFabricMixin {
    @Redirect(method = "method_6264",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/ai/ElephantAIFollowCaravan;firstIsTusked(Lcom/github/alexthe666/alexsmobs/entity/EntityElephant;I)Z"))
    private boolean amt$walkCaravanWithoutRecursion(ElephantAIFollowCaravan goal, EntityElephant current, int depth) {
        // The loop runs 9 - depth times: from depth 0 it checks up to nine heads, and from depth 9
        // or more it returns false at once.
        for (int hop = depth; hop <= 8; ++hop) {
            if (!current.inCaravan()) {
                return false;
            }
            EntityElephant head = current.getCaravanHead();
            if (head.isTusked() && !head.method_6109()) {
                return true;
            }
            current = head;
        }
        return false;
    }
}
