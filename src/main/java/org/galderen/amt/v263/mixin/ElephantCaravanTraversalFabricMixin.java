/*
 * Replaces the recursive caravan check called from canUse of the elephant caravan-follow goal with
 * a loop that climbs from the given elephant through successive caravan heads. It returns true as
 * soon as a head is a tusked adult. It returns false when the chain leaves a caravan or the depth
 * runs out.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;
import com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan")
abstract class ElephantCaravanTraversalFabricMixin {
    // Walks up the caravan heads in a loop, giving up after depth 8
    @Redirect(method = "canUse", at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/ai/ElephantAIFollowCaravan;firstIsTusked(Lcom/github/alexthe666/alexsmobs/entity/EntityElephant;I)Z"))
    private boolean amt$walkCaravanWithoutRecursion(ElephantAIFollowCaravan goal, EntityElephant elephant, int recursionTimes) {
        // The loop continues from the depth the caller passed; starting from 0, it checks at most
        // nine heads (depths 0 to 8).
        for (; recursionTimes <= 8; recursionTimes++) {
            // An elephant that is not in a caravan ends the chain without a tusked adult.
            if (!elephant.inCaravan()) {
                return false;
            }
            EntityElephant head = elephant.getCaravanHead();
            if (head.isTusked() && !head.isBaby()) {
                return true;
            }
            elephant = head;
        }
        return false;
    }
}
