// Stand-in for the host mod's maned wolf, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;

import java.util.Comparator;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_7923;

public class EntityManedWolf extends net.minecraft.class_1297 {
    private class_2338 nearestAnthill;

    public EntityManedWolf(class_1937 level) {
        super(level);
    }

    public class_2338 locateAnthill() {
        findAnthill();
        return nearestAnthill;
    }

    /** Searches anew on every call for the nearest anthill point within 10. */
    private void findAnthill() {
        class_2338 pos = method_24515();
        nearestAnthill = ((class_3218) method_37908()).method_19494().method_21647(
                h -> h.method_40225(class_7923.field_41128.method_29113(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL).orElseThrow()),
                p -> true, pos, 10, class_4153.class_4155.field_18489)
            .min(Comparator.comparingDouble(p -> p.method_10262(pos)))
            .orElse(null);
    }
}
