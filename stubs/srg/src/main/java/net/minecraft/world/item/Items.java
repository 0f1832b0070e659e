// Stand-in for Minecraft's Items (SRG names), written from this mod's callers.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42787_ = new Item(UseAnim.NONE);

    private Items() {
    }
}
