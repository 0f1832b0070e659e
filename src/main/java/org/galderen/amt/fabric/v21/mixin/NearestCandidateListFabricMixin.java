/*
 * Redirects List.sort(Comparator) calls in method_6264 of the five listed goal classes to
 * StableMinimum.moveMinimumToFront, passing the same list and comparator.
 */
package org.galderen.amt.fabric.v21.mixin;

import java.util.Comparator;
import java.util.List;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = {
        "com/github/alexthe666/alexsmobs/entity/EntityCatfish$TargetFoodGoal",
        "com/github/alexthe666/alexsmobs/entity/EntityDevilsHolePupfish$ChaseGoal",
        "com/github/alexthe666/alexsmobs/entity/EntityCrow$AIScatter",
        "com/github/alexthe666/alexsmobs/entity/EntityCrow$AIDepositChests",
        "com/github/alexthe666/alexsmobs/entity/EntityTriops$BreedGoal"
})
abstract class NearestCandidateListFabricMixin {
    @Redirect(method = "method_6264",
            at = @At(value = "INVOKE", target = "Ljava/util/List;sort(Ljava/util/Comparator;)V"))
    private <T> void amt$selectNearestCandidate(List<T> candidates, Comparator<? super T> comparator) {
        StableMinimum.moveMinimumToFront(candidates, comparator);
    }
}
