// Stand-in for Minecraft's Container (Mojang names), written from this mod's callers.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);
}
