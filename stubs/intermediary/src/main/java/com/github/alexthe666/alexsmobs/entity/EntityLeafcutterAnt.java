// Stand-in for the host mod's leafcutter ant, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_7923;

public class EntityLeafcutterAnt extends net.minecraft.class_1297 {
    public EntityLeafcutterAnt(class_1937 level) {
        super(level);
    }

    public class ReturnToHiveGoal {
        public class_2338 hivePos;

        /** Takes the first hive the POI manager lists, near or not. */
        public void findNearbyHive() {
            class_2338 pos = method_24515();
            List<class_2338> hives = ((class_3218) method_37908()).method_19494().method_21647(
                    h -> h.method_40225(class_7923.field_41128.method_29113(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL).orElseThrow()),
                    p -> true, pos, 20, class_4153.class_4155.field_18489)
                .collect(Collectors.toList());
            hivePos = hives.isEmpty() ? null : hives.get(0);
        }
    }
}
