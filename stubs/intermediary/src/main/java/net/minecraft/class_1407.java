// Stand-in for Minecraft's FlyingPathNavigation (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class class_1407 {
    private final class_1308 mob;
    private final class_1937 level;

    public class_1407(class_1308 mob, class_1937 level) {
        this.mob = mob;
        this.level = level;
    }

    /** A navigation option that open air does not need. */
    public void method_6354(boolean value) {
    }

    /**
     * Breadth-first search through air within 16 blocks of the mob, to a node within accuracy
     * (taxicab) of target; null when none is reached.
     */
    public class_11 method_6348(class_2338 target, int accuracy) {
        class_2338 start = mob.method_24515();
        Map<class_2338, class_2338> from = new HashMap<>();
        from.put(start, start);
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        queue.add(start);
        while (!queue.isEmpty()) {
            class_2338 pos = queue.poll();
            if (Math.abs(pos.x() - target.x()) + Math.abs(pos.y() - target.y()) + Math.abs(pos.z() - target.z()) <= accuracy) {
                LinkedList<class_2338> nodes = new LinkedList<>();
                for (class_2338 p = pos; p != start; p = from.get(p)) {
                    nodes.addFirst(p);
                }
                nodes.addFirst(start);
                return new class_11(nodes);
            }
            for (class_2338 next : pos.neighbors()) {
                if (next.method_10262(start) <= 256 && level.method_22347(next) && from.putIfAbsent(next, pos) == null) {
                    queue.add(next);
                }
            }
        }
        return null;
    }
}
