/*
 * Replaces the chest-looting goal's item choice with one pass that counts the slots chestLooter
 * accepts, then a second pass that returns one of them. No match gives the empty stack, and one
 * match is returned without drawing from random.
 */
package org.galderen.amt.forge.mixin;

import com.github.alexthe666.alexsmobs.entity.ai.AnimalAILootChests;
import com.github.alexthe666.alexsmobs.entity.ai.ILootsChests;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AnimalAILootChests.class)
abstract class AnimalLootChestForgeMixin {
    @Shadow private ILootsChests chestLooter;

    @Overwrite
    public ItemStack getFoodFromInventory(Container chest, RandomSource random) {
        int buckets = 0;
        int counter;
        for (counter = 0; counter < chest.m_6643_(); ++counter) {
            if (this.chestLooter.shouldLootItem(chest.m_8020_(counter))) {
                ++buckets;
            }
        }
        if (buckets == 0) {
            return ItemStack.f_41583_;
        }
        if (buckets == 1) {
            for (counter = 0; counter < chest.m_6643_(); ++counter) {
                ItemStack stack = chest.m_8020_(counter);
                if (this.chestLooter.shouldLootItem(stack)) {
                    return stack;
                }
            }
        }
        // The draw is uniform over the matching slots. For example, with buckets 3 and a draw of
        // 2, the first two matching slots decrement index to 0, and the third is returned.
        int index = random.m_188503_(buckets);
        for (counter = 0; counter < chest.m_6643_(); ++counter) {
            ItemStack stack = chest.m_8020_(counter);
            if (this.chestLooter.shouldLootItem(stack)) {
                if (index == 0) {
                    return stack;
                }
                --index;
            }
        }
        // Reached only if the second pass finds fewer accepted slots than the first pass counted.
        return ItemStack.f_41583_;
    }
}
