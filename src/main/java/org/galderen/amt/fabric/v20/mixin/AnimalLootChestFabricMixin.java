/*
 * Chooses a food stack from a container for a chest-looting animal without building a list. Slots
 * accepted by chestLooter.shouldLootItem are counted, then one of them is picked at random by
 * index.
 */
package org.galderen.amt.fabric.v20.mixin;

import com.github.alexthe666.alexsmobs.entity.ai.AnimalAILootChests;
import com.github.alexthe666.alexsmobs.entity.ai.ILootsChests;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AnimalAILootChests.class)
abstract class AnimalLootChestFabricMixin {
    @Shadow
    private ILootsChests chestLooter;

    /**
     * @reason Select food without constructing the food list.
     */
    @Overwrite
    public class_1799 getFoodFromInventory(class_1263 inventory, class_5819 random) {
        // The first pass only counts matches. Zero matches return class_1799.field_8037, and
        // exactly one returns that stack without drawing a random number.
        int matchingItems = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (this.chestLooter.shouldLootItem(inventory.method_5438(slot))) {
                matchingItems++;
            }
        }
        if (matchingItems == 0) {
            return class_1799.field_8037;
        }
        if (matchingItems == 1) {
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                class_1799 stack = inventory.method_5438(slot);
                if (this.chestLooter.shouldLootItem(stack)) {
                    return stack;
                }
            }
        }

        // Picks among the matchingItems matches by index.
        int selectedIndex = random.method_43048(matchingItems);
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (this.chestLooter.shouldLootItem(stack)) {
                // Post-decrement example: with 3 matches and selectedIndex 1, the first match
                // tests 1 and leaves 0, then the second match tests 0 and is returned.
                if (selectedIndex-- == 0) {
                    return stack;
                }
            }
        }
        // Reached only if this pass sees fewer matches than the counting pass did.
        return class_1799.field_8037;
    }
}
