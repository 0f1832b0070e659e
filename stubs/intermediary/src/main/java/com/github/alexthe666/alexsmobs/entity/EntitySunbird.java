// Stand-in for the host mod's sunbird, written from this mod's callers.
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

public class EntitySunbird extends net.minecraft.class_1297 {
    public class_2338 beaconPos;

    public EntitySunbird(class_1937 level) {
        super(level);
    }

    /**
     * Skips super.tick(), so base entity updates never run here, unlike the real sunbird, whose
     * tick does call them.
     */
    public void method_5773() {
        List<class_2338> beacons = getNearbyBeacons(method_24515(), (class_3218) method_37908(), 32);
        beaconPos = beacons.isEmpty() ? null : beacons.get(0);
    }

    /** Every beacon point in range, with or without a beam, nearest first. */
    private List<class_2338> getNearbyBeacons(class_2338 center, class_3218 level, int radius) {
        return level.method_19494().method_21647(
                h -> h.method_40225(class_7923.field_41128.method_29113(AMPointOfInterestRegistry.BEACON).orElseThrow()),
                p -> true, center, radius, class_4153.class_4155.field_18489)
            .sorted(Comparator.comparingDouble(p -> p.method_10262(center)))
            .collect(Collectors.toList());
    }
}
