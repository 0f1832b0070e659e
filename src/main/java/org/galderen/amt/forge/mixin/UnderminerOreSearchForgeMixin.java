/*
 * Overwrites EntityUnderminer.getNearbyObscuredOres so it returns at most one position: the
 * obscuring block nearest to the entity among those found. It scans a box around the entity's
 * block position, spiralling outward on each axis. Each block for which isValidMiningBlock holds
 * is passed to getObscuringBlockOf. The distance from the entity to the centre of each non-null
 * result is scored, and the scan stops early once limit obscuring blocks have been counted.
 */
package org.galderen.amt.forge.mixin;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(com.github.alexthe666.alexsmobs.entity.EntityUnderminer.class)
abstract class UnderminerOreSearchForgeMixin {
    @Shadow
    protected abstract boolean isValidMiningBlock(net.minecraft.world.level.block.state.BlockState state);

    @Shadow
    @Nullable
    protected abstract BlockPos getObscuringBlockOf(BlockPos pos);

    @Overwrite
    private List<BlockPos> getNearbyObscuredOres(int range, int limit) {
        // A limit of zero or less returns empty before any block is read, and then the foundCount
        // == limit check below can never match.
        if (limit <= 0) {
            return Collections.emptyList();
        } else {
            net.minecraft.world.entity.Entity self =
                    (net.minecraft.world.entity.Entity) (Object) this;
            // origin sets which blocks are scanned; originVec, the exact position, is what
            // distances are measured from.
            BlockPos origin = self.m_20183_();
            Vec3 originVec = self.m_20182_();
            BlockPos nearest = null;
            // Starts at Double.MAX_VALUE so the first found block always replaces it.
            double bestDistance = Double.MAX_VALUE;
            int foundCount = 0;
            // The update maps y to 0, 1, -1, 2, -2 and so on, stopping once |y| passes ry; for
            // range 5, ry is 2 and y visits 0, 1, -1, 2, -2. Vertical reach is half the horizontal
            // one.
            for (int y = 0, ry = range / 2; y <= ry && y >= -ry; y = y <= 0 ? 1 - y : -y) {
                // x and z use the same outward order up to the full range, so nearer offsets are
                // visited first.
                for (int x = 0; x <= range && x >= -range; x = x <= 0 ? 1 - x : -x) {
                    for (int z = 0; z <= range && z >= -range; z = z <= 0 ? 1 - z : -z) {
                        BlockPos pos = origin.m_7918_(x, y, z);
                        net.minecraft.world.level.block.state.BlockState state =
                                self.m_9236_().m_8055_(pos);
                        if (this.isValidMiningBlock(state)) {
                            BlockPos obscuring = this.getObscuringBlockOf(pos);
                            if (obscuring != null) {
                                double distance = originVec.m_82554_(Vec3.m_82512_(obscuring));
                                // A strict comparison keeps the earlier block on a tie, so the
                                // scan order breaks ties.
                                if (bestDistance > distance) {
                                    nearest = obscuring;
                                    bestDistance = distance;
                                }
                                // Every obscuring block counts, not only new nearest ones; with
                                // limit 3, the scan stops at the third one found and returns the
                                // closest of those three.
                                foundCount++;
                                if (foundCount == limit) {
                                    return Collections.singletonList(nearest);
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the scan finishes before limit blocks are found; the result is empty if
            // none were found.
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }
}
