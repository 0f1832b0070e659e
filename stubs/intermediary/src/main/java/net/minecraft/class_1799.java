// Stand-in for Minecraft's ItemStack (intermediary names), written from this mod's callers.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1839 method_7976() {
        return item == null ? class_1839.NONE : item.useAction;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }
}
