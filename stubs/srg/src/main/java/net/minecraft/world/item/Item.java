// Stand-in for Minecraft's Item, written from this mod's callers.
package net.minecraft.world.item;

public class Item {
    final UseAnim useAnim;

    public Item(UseAnim useAnim) {
        this.useAnim = useAnim;
    }
}
