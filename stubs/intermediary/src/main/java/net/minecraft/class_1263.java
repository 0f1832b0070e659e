// Stand-in for Minecraft's Container (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.List;

public class class_1263 {
    private final List<class_1799> items;

    public class_1263(class_1799... items) {
        this.items = List.of(items);
    }

    public int method_5439() {
        return items.size();
    }

    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }
}
