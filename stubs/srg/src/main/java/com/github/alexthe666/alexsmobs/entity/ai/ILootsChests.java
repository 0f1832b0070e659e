// Stand-in for the host mod's ILootsChests, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import net.minecraft.world.item.ItemStack;

public interface ILootsChests {
    boolean shouldLootItem(ItemStack stack);
}
