// Stand-in for the host mod's chest-looting goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class AnimalAILootChests {
    private final ILootsChests chestLooter;

    public AnimalAILootChests(ILootsChests chestLooter) {
        this.chestLooter = chestLooter;
    }

    /** Lists the stacks the looter takes and picks one at random. */
    public ItemStack getFoodFromInventory(Container inventory, RandomSource random) {
        List<ItemStack> food = new ArrayList<>();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (chestLooter.shouldLootItem(inventory.getItem(slot))) {
                food.add(inventory.getItem(slot));
            }
        }
        return food.isEmpty() ? ItemStack.EMPTY : food.get(random.nextInt(food.size()));
    }
}
