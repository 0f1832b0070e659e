// Stand-in for the host mod's underminer, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class EntityUnderminer extends net.minecraft.class_1297 {
    public EntityUnderminer(class_1937 level) {
        super(level);
    }

    public class_2338 findOre() {
        List<class_2338> ores = getNearbyObscuredOres(8, 4);
        return ores.isEmpty() ? null : ores.get(0);
    }

    protected boolean isValidMiningBlock(class_2680 state) {
        return state.method_26204().name.endsWith("ore");
    }

    /** The block right above the ore, unless that is air. */
    protected class_2338 getObscuringBlockOf(class_2338 pos) {
        class_2338 above = pos.method_10069(0, 1, 0);
        return method_37908().method_22347(above) ? null : above;
    }

    /** Obscuring blocks in scan order (x, then y, then z ascending), up to minCount of them. */
    private List<class_2338> getNearbyObscuredOres(int range, int minCount) {
        List<class_2338> found = new ArrayList<>();
        class_2338 origin = method_24515();
        for (class_2338 pos : class_2338.method_10097(origin.method_10069(-range, -range / 2, -range), origin.method_10069(range, range / 2, range))) {
            class_2338 obscuring = isValidMiningBlock(method_37908().method_8320(pos)) ? getObscuringBlockOf(pos) : null;
            if (obscuring != null && found.add(obscuring) && found.size() == minCount) {
                break;
            }
        }
        return found;
    }
}
