// Stand-in for the host mod's AnimalAILootChests, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class AnimalAILootChests {
    private ILootsChests chestLooter;

    public AnimalAILootChests(ILootsChests chestLooter) {
        this.chestLooter = chestLooter;
    }

    /** Draws one of the lootable stacks with nextInt(count - 1), even when there is only one. */
    public ItemStack getFoodFromInventory(Container chest, RandomSource random) {
        List<ItemStack> food = new ArrayList<>();
        for (int slot = 0; slot < chest.m_6643_(); slot++) {
            if (chestLooter.shouldLootItem(chest.m_8020_(slot))) {
                food.add(chest.m_8020_(slot));
            }
        }
        return food.isEmpty() ? ItemStack.f_41583_ : food.get(random.m_188503_(food.size() - 1));
    }
}
