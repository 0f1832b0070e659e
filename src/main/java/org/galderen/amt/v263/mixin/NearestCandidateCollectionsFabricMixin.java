/*
 * In canUse of each listed goal class, replaces the Collections.sort call on a candidate list with
 * StableMinimum.moveMinimumToFront. The list and comparator the goal built are handed on
 * unchanged.
 */
package org.galderen.amt.v263.mixin;

import java.util.Comparator;
import java.util.List;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = {
        "com.github.alexthe666.alexsmobs.entity.EntityFly$AnnoyZombieGoal",
        "com.github.alexthe666.alexsmobs.entity.EntityBlueJay$AIScatter",
        "com.github.alexthe666.alexsmobs.entity.ai.EndergradeAITargetItems",
        "com.github.alexthe666.alexsmobs.entity.ai.CreatureAITargetItems",
        "com.github.alexthe666.alexsmobs.entity.EntityMimicOctopus$AIFlee",
        "com.github.alexthe666.alexsmobs.entity.EntityMimicOctopus$AIMimicNearbyMobs",
        "com.github.alexthe666.alexsmobs.entity.EntitySeagull$AIScatter"
})
abstract class NearestCandidateCollectionsFabricMixin {

    // Collections.sort is static, so the handler takes exactly its two arguments, with no
    // receiver. Every target class must contain this call in canUse.
    @Redirect(method = "canUse", at = @At(value = "INVOKE", target = "Ljava/util/Collections;sort(Ljava/util/List;Ljava/util/Comparator;)V"))
    private <T> void amt$selectNearestCandidate(List<T> list, Comparator<? super T> comparator) {
        StableMinimum.moveMinimumToFront(list, comparator);
    }
}
