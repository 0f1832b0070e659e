package org.galderen.amt.fabric.v20.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityUnderminer;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EntityUnderminer.class)
abstract class UnderminerOreSearchFabricMixin {
    @Shadow
    protected abstract boolean isValidMiningBlock(class_2680 state);

    @Shadow
    @Nullable
    protected abstract class_2338 getObscuringBlockOf(class_2338 pos);

    /**
     * Searches a box around the entity and returns the obscuring block nearest the entity. It
     * returns an empty list if nothing is found or maxOres is not positive.
     */
    @Overwrite
    private List<class_2338> getNearbyObscuredOres(int range, int maxOres) {
        if (maxOres <= 0) {
            return Collections.emptyList();
        }
        class_1297 self = (class_1297) (Object) this;
        class_2338 origin = self.method_24515();
        class_243 entityPos = self.method_19538();
        class_2338 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        int found = 0;

        // Offsets are visited outward from the origin: 0, 1, -1, 2, -2, ...
        int vertical = range / 2;
        for (int y = 0; y <= vertical && y >= -vertical; y = y <= 0 ? 1 - y : -y) {
            for (int x = 0; x <= range && x >= -range; x = x <= 0 ? 1 - x : -x) {
                for (int z = 0; z <= range && z >= -range; z = z <= 0 ? 1 - z : -z) {
                    class_2338 oreCandidate = origin.method_10069(x, y, z);
                    if (!isValidMiningBlock(self.method_37908().method_8320(oreCandidate))) {
                        continue;
                    }
                    class_2338 obscuringBlock = getObscuringBlockOf(oreCandidate);
                    if (obscuringBlock == null) {
                        continue;
                    }

                    // Distance runs from the entity's exact position to the centre of the
                    // obscuring block, not to the ore.
                    double distance = entityPos.method_1022(class_243.method_24953(obscuringBlock));
                    // Strict comparison keeps the earlier-visited block on a tie, so inner offsets
                    // win.
                    if (nearestDistance > distance) {
                        nearestDistance = distance;
                        nearest = obscuringBlock;
                    }
                    found++;

                    // Stops at the maxOres-th hit and returns the nearest block seen so far, not
                    // the nearest in the whole box.
                    if (found == maxOres) {
                        return Collections.singletonList(nearest);
                    }
                }
            }
        }

        if (nearest != null) {
            return Collections.singletonList(nearest);
        }
        return Collections.emptyList();
    }
}
