/*
 * Replaces the food pick of the chest-looting goal with a uniform random choice among the
 * container's stacks that the looter accepts. A first pass counts the accepted stacks, and a
 * second pass returns the one at a randomly drawn index among them.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.ai.AnimalAILootChests;
import com.github.alexthe666.alexsmobs.entity.ai.ILootsChests;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AnimalAILootChests.class)
abstract class AnimalLootChestFabricMixin {
    /**
     * The goal's looter; its shouldLootItem decides which stacks count in every pass.
     */
    @Shadow
    private ILootsChests chestLooter;

    @Overwrite
    public ItemStack getFoodFromInventory(Container inventory, RandomSource random) {
        int validItems = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (this.chestLooter.shouldLootItem(inventory.getItem(slot))) {
                validItems++;
            }
        }
        if (validItems == 0) {
            return ItemStack.EMPTY;
        }
        // With a single candidate, the first accepted stack is returned without drawing a random
        // number.
        if (validItems == 1) {
            for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
                ItemStack stack = inventory.getItem(slot);
                if (this.chestLooter.shouldLootItem(stack)) {
                    return stack;
                }
            }
        }
        // Draws a number from 0 to validItems - 1. For example, with accepted stacks in slots 2, 5
        // and 7 and a draw of 1, slot 2 lowers the index to 0 and slot 5 is returned.
        int selectedValidIndex = random.nextInt(validItems);
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (this.chestLooter.shouldLootItem(stack)) {
                if (selectedValidIndex-- == 0) {
                    return stack;
                }
            }
        }
        // Reached only if the second pass finds fewer accepted stacks than the first pass counted.
        return ItemStack.EMPTY;
    }
}
