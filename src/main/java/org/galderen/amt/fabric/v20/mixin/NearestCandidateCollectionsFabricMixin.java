/*
 * Redirects Collections.sort in method_6264 of the listed goal classes. Instead of a full sort,
 * only the smallest candidate under the given comparator is moved to index 0 in one pass, earliest
 * on ties.
 */
package org.galderen.amt.fabric.v20.mixin;

import java.util.Comparator;
import java.util.List;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = {
    "com/github/alexthe666/alexsmobs/entity/EntityBlueJay$AIScatter",
    "com/github/alexthe666/alexsmobs/entity/EntityFly$AnnoyZombieGoal",
    "com/github/alexthe666/alexsmobs/entity/ai/EndergradeAITargetItems",
    "com/github/alexthe666/alexsmobs/entity/ai/CreatureAITargetItems",
    "com/github/alexthe666/alexsmobs/entity/EntityMimicOctopus$AIFlee",
    "com/github/alexthe666/alexsmobs/entity/EntityMimicOctopus$AIMimicNearbyMobs",
    "com/github/alexthe666/alexsmobs/entity/EntitySeagull$AIScatter"
})
abstract class NearestCandidateCollectionsFabricMixin {
    @Redirect(method = "method_6264",
            at = @At(value = "INVOKE", target = "Ljava/util/Collections;sort(Ljava/util/List;Ljava/util/Comparator;)V"))
    private <T> void amt$selectNearestCandidate(List<T> candidates, Comparator<? super T> comparator) {
        // Entries after index 0 keep their order apart from the one swap: [c, a, b] with a
        // smallest becomes [a, c, b]. Code reading past the first entry sees unsorted order.
        StableMinimum.moveMinimumToFront(candidates, comparator);
    }
}
