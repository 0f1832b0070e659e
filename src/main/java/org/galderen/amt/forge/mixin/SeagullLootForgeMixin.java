/*
 * Overwrites getFoodItemFrom in SeagullAIStealFromPlayers with a uniform choice among the first
 * nine f_35974_ stacks from player.m_150109_(). A stack counts when m_41619_() is false, its
 * m_41780_() is UseAnim.EAT or it is Items.f_42787_, and the shadowed isBlacklisted returns false.
 * The first loop only counts. The second loop repeats the same tests in the same slot order and
 * returns the stack at the drawn index.
 */
package org.galderen.amt.forge.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(com.github.alexthe666.alexsmobs.entity.ai.SeagullAIStealFromPlayers.class)
abstract class SeagullLootForgeMixin {
    @Shadow
    private com.github.alexthe666.alexsmobs.entity.EntitySeagull seagull;

    @Shadow
    protected abstract boolean isBlacklisted(net.minecraft.world.item.ItemStack stack);

    @Overwrite
    private net.minecraft.world.item.ItemStack getFoodItemFrom(
            net.minecraft.world.entity.player.Player player) {
        int candidates = 0;
        for (int slot = 0; slot < 9; slot++) {
            net.minecraft.world.item.ItemStack stack =
                    player.m_150109_().f_35974_.get(slot);
            if (!stack.m_41619_()
                    && (stack.m_41780_() == net.minecraft.world.item.UseAnim.EAT
                    || stack.m_150930_(net.minecraft.world.item.Items.f_42787_))) {
                if (!isBlacklisted(stack)) {
                    candidates++;
                }
            }
        }
        // No candidates: ItemStack.f_41583_ is returned and the seagull's random source is left
        // untouched.
        if (candidates == 0) {
            return net.minecraft.world.item.ItemStack.f_41583_;
        } else {
            // A single candidate skips the random draw.
            int target = candidates == 1
                    ? 0
                    : this.seagull.m_217043_().m_188503_(candidates);
            for (int slot = 0; slot < 9; slot++) {
                net.minecraft.world.item.ItemStack stack =
                        player.m_150109_().f_35974_.get(slot);
                if (!stack.m_41619_()
                        && (stack.m_41780_() == net.minecraft.world.item.UseAnim.EAT
                        || stack.m_150930_(net.minecraft.world.item.Items.f_42787_))) {
                    // For example, candidates in slots 1 and 4 with target 1: slot 1 compares 1
                    // with 0 and drops target to 0, so slot 4 is returned.
                    if (!isBlacklisted(stack) && target-- == 0) {
                        return stack;
                    }
                }
            }
            // Reached only when the second pass meets fewer candidates than target + 1.
            return net.minecraft.world.item.ItemStack.f_41583_;
        }
    }
}
