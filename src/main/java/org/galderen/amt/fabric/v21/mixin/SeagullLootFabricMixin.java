/*
 * Overwrites SeagullAIStealFromPlayers.getFoodItemFrom so the seagull picks evenly among the
 * player's first nine field_7547 stacks that are not method_7960(), whose method_7976() is
 * class_1839.field_8950 or that match class_1802.field_20417, and that isBlacklisted does not
 * reject. Counting and choosing are done in two passes over the same slot order, so the drawn
 * index lines up with the same candidate in both passes. The random source here comes from
 * method_59922() on the seagull.
 */
package org.galderen.amt.fabric.v21.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(com.github.alexthe666.alexsmobs.entity.ai.SeagullAIStealFromPlayers.class)
abstract class SeagullLootFabricMixin {
    @Shadow
    private com.github.alexthe666.alexsmobs.entity.EntitySeagull seagull;

    @Shadow
    protected abstract boolean isBlacklisted(net.minecraft.class_1799 stack);

    @Overwrite
    private net.minecraft.class_1799 getFoodItemFrom(net.minecraft.class_1657 player) {
        int candidates = 0;
        for (int slot = 0; slot < 9; slot++) {
            net.minecraft.class_1799 stack = player.method_31548().field_7547.get(slot);
            if (!stack.method_7960()
                    && (stack.method_7976() == net.minecraft.class_1839.field_8950 || stack.method_31574(net.minecraft.class_1802.field_20417))) {
                if (!isBlacklisted(stack)) {
                    candidates++;
                }
            }
        }
        // No candidate returns class_1799.field_8037 and skips the random draw entirely.
        if (candidates == 0) {
            return net.minecraft.class_1799.field_8037;
        } else {
            // A single candidate skips the random draw.
            int target = candidates == 1 ? 0 : this.seagull.method_59922().method_43048(candidates);
            for (int slot = 0; slot < 9; slot++) {
                net.minecraft.class_1799 stack = player.method_31548().field_7547.get(slot);
                if (!stack.method_7960()
                        && (stack.method_7976() == net.minecraft.class_1839.field_8950 || stack.method_31574(net.minecraft.class_1802.field_20417))) {
                    // Post-decrement: with candidates in slots 0, 3 and 7 and target 2, slot 0
                    // leaves target at 1, slot 3 leaves it at 0, and slot 7 matches.
                    if (!isBlacklisted(stack) && target-- == 0) {
                        return stack;
                    }
                }
            }
            // Only hit when a later pass sees fewer candidates than the count used for the draw.
            return net.minecraft.class_1799.field_8037;
        }
    }
}
