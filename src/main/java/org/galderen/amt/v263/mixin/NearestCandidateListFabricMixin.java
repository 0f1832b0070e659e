/*
 * In canUse of each listed goal class, swaps the List.sort call on a candidate list for
 * StableMinimum.moveMinimumToFront, which gets the same list and comparator.
 */
package org.galderen.amt.v263.mixin;

import java.util.Comparator;
import java.util.List;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = {
        "com.github.alexthe666.alexsmobs.entity.EntityCatfish$TargetFoodGoal",
        "com.github.alexthe666.alexsmobs.entity.EntityDevilsHolePupfish$ChaseGoal",
        "com.github.alexthe666.alexsmobs.entity.EntityCrow$AIScatter",
        "com.github.alexthe666.alexsmobs.entity.EntityCrow$AIDepositChests",
        "com.github.alexthe666.alexsmobs.entity.EntityTriops$BreedGoal"
})
abstract class NearestCandidateListFabricMixin {

    // List.sort is an instance call, so its receiver list arrives here as the first handler
    // parameter, followed by the comparator.
    @Redirect(method = "canUse", at = @At(value = "INVOKE", target = "Ljava/util/List;sort(Ljava/util/Comparator;)V"))
    private <T> void amt$selectNearestCandidate(List<T> list, Comparator<? super T> comparator) {
        StableMinimum.moveMinimumToFront(list, comparator);
    }
}
