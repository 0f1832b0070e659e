// Stand-in for Minecraft's PoiManager (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_4153 {
    private final Map<class_2338, class_6880<class_4158>> pois = new LinkedHashMap<>();

    public void add(class_2338 pos, class_4158 type) {
        pois.put(pos, class_7923.field_41128.holder(type));
    }

    /** Points in insertion order within radius of center; every point counts as free. */
    public Stream<class_2338> method_21647(Predicate<class_6880<class_4158>> type, Predicate<class_2338> pos,
                                           class_2338 center, int radius, class_4155 occupancy) {
        return pois.entrySet().stream()
            .filter(e -> type.test(e.getValue()) && pos.test(e.getKey())
                && e.getKey().method_10262(center) <= (double) radius * radius)
            .map(Map.Entry::getKey);
    }

    public enum class_4155 {
        field_18489
    }
}
