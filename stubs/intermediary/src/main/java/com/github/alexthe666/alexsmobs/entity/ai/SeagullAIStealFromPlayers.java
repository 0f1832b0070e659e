// Stand-in for the host mod's seagull food-stealing goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntitySeagull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;

/**
 * This is a plain class rather than the mod's Goal subclass, so stealing happens only through
 * direct calls to stealFrom.
 */
public class SeagullAIStealFromPlayers {
    private final EntitySeagull seagull;
    public final Set<class_1792> blacklist = new HashSet<>();

    public SeagullAIStealFromPlayers(EntitySeagull seagull) {
        this.seagull = seagull;
    }

    public class_1799 stealFrom(class_1657 player) {
        return getFoodItemFrom(player);
    }

    protected boolean isBlacklisted(class_1799 stack) {
        return blacklist.stream().anyMatch(stack::method_31574);
    }

    /** Draws among the food in all 36 slots, not only the hotbar. */
    private class_1799 getFoodItemFrom(class_1657 player) {
        List<class_1799> foods = new ArrayList<>();
        for (class_1799 stack : player.method_31548().field_7547) {
            if (!stack.method_7960() && (stack.method_7976() == class_1839.field_8950 || stack.method_31574(class_1802.field_20417))
                && !isBlacklisted(stack)) {
                foods.add(stack);
            }
        }
        return foods.isEmpty() ? class_1799.field_8037 : foods.get(seagull.method_59922().method_43048(foods.size()));
    }
}
