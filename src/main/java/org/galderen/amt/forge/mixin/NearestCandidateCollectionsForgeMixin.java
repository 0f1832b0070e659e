/*
 * Redirects the Collections.sort call in canUse of each listed goal to
 * StableMinimum.moveMinimumToFront with the same list and comparator. Code that reads the list
 * afterwards sees whatever order moveMinimumToFront leaves, so only its front element should be
 * relied on.
 */
package org.galderen.amt.forge.mixin;

import java.util.Comparator;
import java.util.List;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = {
    "com.github.alexthe666.alexsmobs.entity.EntityBlueJay$AIScatter",
    "com.github.alexthe666.alexsmobs.entity.EntityFly$AnnoyZombieGoal",
    "com.github.alexthe666.alexsmobs.entity.ai.EndergradeAITargetItems",
    "com.github.alexthe666.alexsmobs.entity.ai.CreatureAITargetItems",
    "com.github.alexthe666.alexsmobs.entity.EntityMimicOctopus$AIFlee",
    "com.github.alexthe666.alexsmobs.entity.EntityMimicOctopus$AIMimicNearbyMobs",
    "com.github.alexthe666.alexsmobs.entity.EntitySeagull$AIScatter"
})
abstract class NearestCandidateCollectionsForgeMixin {
    @Redirect(method = {"m_8036_", "canUse"}, at = @At(value = "INVOKE", target = "Ljava/util/Collections;sort(Ljava/util/List;Ljava/util/Comparator;)V"), remap = false)
    private <T> void amt$selectNearestCandidate(List<T> collection, Comparator<? super T> comparator) {
        // The list is changed in place, as Collections.sort would change it, and nothing is
        // returned.
        StableMinimum.moveMinimumToFront(collection, comparator);
    }
}
