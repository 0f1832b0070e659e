// Stand-in for Minecraft's ItemStack (Mojang names), written from this mod's callers: an item
// name.
package net.minecraft.world.item;

public record ItemStack(String item) {
    public static final ItemStack EMPTY = new ItemStack("air");
}
