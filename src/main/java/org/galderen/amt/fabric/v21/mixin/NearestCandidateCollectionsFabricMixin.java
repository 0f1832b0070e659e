/*
 * Redirects each Collections.sort(List, Comparator) call in method_6264 of the seven listed goal
 * classes, handing the same list and comparator to StableMinimum.moveMinimumToFront instead of
 * running a full sort.
 */
package org.galderen.amt.fabric.v21.mixin;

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
        StableMinimum.moveMinimumToFront(candidates, comparator);
    }
}
