// Stand-in for the host mod's SeagullAIStealFromPlayers, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntitySeagull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

public class SeagullAIStealFromPlayers {
    private EntitySeagull seagull;
    public final Set<Item> blacklist = new HashSet<>();
    public ItemStack food = ItemStack.f_41583_;

    public SeagullAIStealFromPlayers(EntitySeagull seagull) {
        this.seagull = seagull;
    }

    public boolean m_8036_() {
        for (Entity entity : seagull.m_9236_().near(seagull, 16)) {
            if (entity instanceof Player player && !(food = getFoodItemFrom(player)).m_41619_()) {
                return true;
            }
        }
        return false;
    }

    protected boolean isBlacklisted(ItemStack stack) {
        return blacklist.stream().anyMatch(stack::m_150930_);
    }

    /** A random edible stack from the whole inventory. */
    private ItemStack getFoodItemFrom(Player player) {
        List<ItemStack> food = new ArrayList<>();
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41780_() == UseAnim.EAT && !isBlacklisted(stack)) {
                food.add(stack);
            }
        }
        return food.isEmpty() ? ItemStack.f_41583_ : food.get(seagull.m_217043_().m_188503_(food.size()));
    }
}
