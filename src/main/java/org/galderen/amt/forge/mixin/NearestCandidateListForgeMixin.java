/*
 * Redirects List.sort in canUse of the listed goals to StableMinimum.moveMinimumToFront, with the
 * same list and comparator. Later reads of the list should use only its front element.
 */
package org.galderen.amt.forge.mixin;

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
abstract class NearestCandidateListForgeMixin {
    @Redirect(method = {"m_8036_", "canUse"}, at = @At(value = "INVOKE", target = "Ljava/util/List;sort(Ljava/util/Comparator;)V"), remap = false)
    private <T> void amt$selectNearestCandidate(List<T> collection, Comparator<? super T> comparator) {
        // The list is changed in place, matching the void signature of List.sort.
        StableMinimum.moveMinimumToFront(collection, comparator);
    }
}
