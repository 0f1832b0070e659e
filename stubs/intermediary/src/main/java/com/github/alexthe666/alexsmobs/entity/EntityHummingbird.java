// Stand-in for the host mod's hummingbird, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_7923;

/**
 * Extends Entity (class_1297) directly, not a living or animal class as in the mod, so it has no
 * goal selector or navigation of its own.
 */
public class EntityHummingbird extends net.minecraft.class_1297 {
    public EntityHummingbird(class_1937 level) {
        super(level);
    }

    /**
     * method_6264 bears the intermediary name of Goal.canUse, but this class extends nothing, so
     * only direct calls run it, unlike the mod's Goal subclass.
     */
    public static class AIUseFeeder {
        private final EntityHummingbird bird;
        public class_2338 feederPos;

        public AIUseFeeder(EntityHummingbird bird) {
            this.bird = bird;
        }

        public boolean method_6264() {
            List<class_2338> feeders = getNearbyFeeders(bird, bird.method_24515(), (class_3218) bird.method_37908(), 14);
            feederPos = feeders.isEmpty() ? null : feeders.get(0);
            return feederPos != null;
        }

        /** Every feeder point in range, full or not, nearest first. */
        public static List<class_2338> getNearbyFeeders(EntityHummingbird bird, class_2338 pos, class_3218 level, int range) {
            return level.method_19494().method_21647(
                    h -> h.method_40225(class_7923.field_41128.method_29113(AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER).orElseThrow()),
                    p -> true, pos, range, class_4153.class_4155.field_18489)
                .sorted(Comparator.comparingDouble(p -> p.method_10262(pos)))
                .collect(Collectors.toList());
        }
    }
}
