// Stand-in for Minecraft's ItemStack (SRG names), written from this mod's callers.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    public UseAnim m_41780_() {
        return item == null ? UseAnim.NONE : item.useAnim;
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }
}
