// Stand-in for the host mod's chest-looter interface, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import net.minecraft.class_1799;

public interface ILootsChests {
    boolean shouldLootItem(class_1799 stack);
}
