/*
 * Replaces the underminer's search for obscured ores with an outward scan around its block, with y
 * limited to half the range. For each valid mining block the scan asks for the block that obscures
 * it. It tracks the obscuring block closest to the entity's exact position and stops once maxCount
 * hits are counted. At most one position is returned.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityUnderminer;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EntityUnderminer.class)
abstract class UnderminerOreSearchFabricMixin {

    @Shadow
    protected abstract boolean isValidMiningBlock(BlockState state);

    @Shadow
    @Nullable
    protected abstract BlockPos getObscuringBlockOf(BlockPos pos);

    @Overwrite
    private List<BlockPos> getNearbyObscuredOres(int range, int maxCount) {
        // Without this guard, a zero or negative maxCount would never equal found, and the whole
        // volume would be scanned.
        if (maxCount <= 0) {
            return Collections.emptyList();
        }

        Entity entity = (Entity) (Object) this;
        BlockPos origin = entity.blockPosition();
        Vec3 originVec = entity.position();
        BlockPos closest = null;
        double closestDistance = Double.MAX_VALUE;
        int found = 0;

        // Each axis steps 0, 1, -1, 2, -2 and so on, nearest layers first. With range 5, range / 2
        // is 2, so y runs 0, 1, -1, 2, -2 and stops at 3.
        for (int y = 0; y <= range / 2 && y >= -range / 2; y = y <= 0 ? 1 - y : -y) {
            for (int x = 0; x <= range && x >= -range; x = x <= 0 ? 1 - x : -x) {
                for (int z = 0; z <= range && z >= -range; z = z <= 0 ? 1 - z : -z) {
                    BlockPos pos = origin.offset(x, y, z);
                    if (!this.isValidMiningBlock(entity.level().getBlockState(pos))) {
                        continue;
                    }

                    BlockPos obscured = this.getObscuringBlockOf(pos);
                    if (obscured == null) {
                        continue;
                    }

                    // Distance is measured to the centre of the obscuring block, not to the ore
                    // itself.
                    double distance = originVec.distanceTo(Vec3.atCenterOf(obscured));
                    // The strict comparison keeps the earlier hit on ties, so scan order breaks
                    // them.
                    if (closestDistance > distance) {
                        closest = obscured;
                        closestDistance = distance;
                    }

                    // Every hit counts, even when two ores share the same obscuring block.
                    found++;
                    if (found == maxCount) {
                        // closest is non-null here, because the first hit's finite distance always
                        // beats Double.MAX_VALUE.
                        return Collections.singletonList(closest);
                    }
                }
            }
        }

        return closest == null ? Collections.emptyList() : Collections.singletonList(closest);
    }
}
