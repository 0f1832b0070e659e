/*
 * Overwrites EntityUnderminer.getNearbyObscuredOres with a scan of offsets around the entity's
 * block position that returns at most one position. That position is the obscuring block, from
 * getObscuringBlockOf, nearest to the entity's method_73189 vector. The scan covers ±range on x
 * and z and ±range/2 on y, and it ends early once maxOres ores with an obscuring block have been
 * counted.
 */
package org.galderen.amt.fabric.v2111.mixin;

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
    @Shadow protected abstract boolean isValidMiningBlock(class_2680 state);
    @Shadow @Nullable protected abstract class_2338 getObscuringBlockOf(class_2338 pos);

    @Overwrite
    private List<class_2338> getNearbyObscuredOres(int range, int maxOres) {
        if (maxOres <= 0) {
            return Collections.emptyList();
        }
        class_1297 entity = (class_1297) (Object) this;
        class_2338 origin = entity.method_24515();
        class_243 originVec = entity.method_73189();
        class_2338 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        int found = 0;
        int halfRange = range / 2;
        // Offsets are visited outward from the origin: 0, 1, -1, 2, -2, ...
        for (int y = 0; y <= halfRange && y >= -halfRange; y = y <= 0 ? 1 - y : -y) {
            for (int x = 0; x <= range && x >= -range; x = x <= 0 ? 1 - x : -x) {
                for (int z = 0; z <= range && z >= -range; z = z <= 0 ? 1 - z : -z) {
                    class_2338 pos = origin.method_10069(x, y, z);
                    if (!isValidMiningBlock(entity.method_73183().method_8320(pos))) {
                        continue;
                    }
                    class_2338 obscuring = getObscuringBlockOf(pos);
                    if (obscuring == null) {
                        continue;
                    }
                    double distance = originVec.method_1022(class_243.method_24953(obscuring));
                    // Because the comparison is strict, a tie keeps the position visited first, so
                    // nearer offsets in the scan order win.
                    if (nearestDistance > distance) {
                        nearest = obscuring;
                        nearestDistance = distance;
                    }
                    // Only ores that have an obscuring block increment found, so maxOres limits
                    // qualifying candidates, not scanned positions.
                    if (++found == maxOres) {
                        return Collections.singletonList(nearest);
                    }
                }
            }
        }
        return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
    }
}
