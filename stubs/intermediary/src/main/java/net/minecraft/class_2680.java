// Stand-in for Minecraft's BlockState (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft, with changes this state in place, and an unset property reads 0 instead of
 * throwing.
 */
public final class class_2680 {
    public static final class_2680 AIR = new class_2680(new class_2248("air"));
    private final class_2248 block;
    private final Map<class_2758, Integer> values = new HashMap<>();

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public int method_11654(class_2758 property) {
        return values.getOrDefault(property, 0);
    }

    public class_2680 with(class_2758 property, int value) {
        values.put(property, value);
        return this;
    }
}
