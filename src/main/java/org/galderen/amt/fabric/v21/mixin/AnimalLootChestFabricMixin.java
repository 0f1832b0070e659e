/*
 * Overwrites getFoodFromInventory to return one randomly chosen stack among the slots that
 * chestLooter.shouldLootItem accepts, or class_1799.field_8037 when none qualify. A first pass
 * counts matches, then a second pass walks to the match picked by rng.method_43048(candidates).
 */
package org.galderen.amt.fabric.v21.mixin;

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

    @Overwrite
    public class_1799 getFoodFromInventory(class_1263 inventory, class_5819 rng) {
        int candidates = 0;
        for (int slot = 0; slot < inventory.method_5439(); ++slot) {
            if (this.chestLooter.shouldLootItem(inventory.method_5438(slot))) {
                ++candidates;
            }
        }

        if (candidates == 0) {
            return class_1799.field_8037;
        }
        // With one candidate, the first match is returned directly, without a random draw.
        if (candidates == 1) {
            for (int slot = 0; slot < inventory.method_5439(); ++slot) {
                class_1799 stack = inventory.method_5438(slot);
                if (this.chestLooter.shouldLootItem(stack)) {
                    return stack;
                }
            }
        }

        // The bound is candidates, so the second pass counts matches down from this index.
        int selected = rng.method_43048(candidates);
        for (int slot = 0; slot < inventory.method_5439(); ++slot) {
            class_1799 stack = inventory.method_5438(slot);
            // Example: with matches in slots 2, 5 and 9 and selected = 1, slot 2 sees 1 and
            // decrements to 0, then slot 5 sees 0 and is returned.
            if (this.chestLooter.shouldLootItem(stack) && selected-- == 0) {
                return stack;
            }
        }

        // Reached only if a later pass finds fewer matches than the count, such as when
        // shouldLootItem answers differently.
        return class_1799.field_8037;
    }
}
