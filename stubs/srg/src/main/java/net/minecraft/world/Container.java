// Stand-in for Minecraft's Container (SRG names), written from this mod's callers.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);
}
