// Stand-in for the host mod's chest-looting goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_5819;

public class AnimalAILootChests {
    private final ILootsChests chestLooter;

    public AnimalAILootChests(ILootsChests chestLooter) {
        this.chestLooter = chestLooter;
    }

    /** Lists the matches and draws below size - 1, a bound of 0 (which throws) for one match. */
    public class_1799 getFoodFromInventory(class_1263 inventory, class_5819 random) {
        List<class_1799> items = new ArrayList<>();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (chestLooter.shouldLootItem(inventory.method_5438(slot))) {
                items.add(inventory.method_5438(slot));
            }
        }
        return items.isEmpty() ? class_1799.field_8037 : items.get(random.method_43048(items.size() - 1));
    }
}
