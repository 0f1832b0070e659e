package org.galderen.amt.forge.mixin;

import java.util.Comparator;
import java.util.List;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;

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
    // Reorders the list in place so the minimum under comparator moves to the front. The list
    // therefore has to be modifiable.
    private <T> void amt$selectNearestCandidate(List<T> collection, Comparator<? super T> comparator) {
        StableMinimum.moveMinimumToFront(collection, comparator);
    }
}
