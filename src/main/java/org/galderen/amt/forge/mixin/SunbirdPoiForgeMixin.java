/*
 * Replaces the call to getNearbyBeacons inside EntitySunbird's m_8119_ (tick) with a search that
 * returns either an empty list or exactly one position. The rest of tick therefore only ever sees
 * the single chosen beacon. The POI query and its block-entity filter run lazily inside one
 * stream, which StableMinimum.findFirstMinimum reads through the supplied iterator. The try block
 * closes the stream once that call returns.
 */
package org.galderen.amt.forge.mixin;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(com.github.alexthe666.alexsmobs.entity.EntitySunbird.class)
abstract class SunbirdPoiForgeMixin {
    /**
     * Picks the BEACON point within radius whose block entity is a beacon with a non-empty
     * m_58702_(). Candidates are ranked by self.m_20275_ on their coordinates.
     */
    @Redirect(method = {"m_8119_", "tick"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntitySunbird;getNearbyBeacons(Lnet/minecraft/core/BlockPos;Lnet/minecraft/server/level/ServerLevel;I)Ljava/util/List;"), remap = false)
    private List<BlockPos> amt$findNearestValidBeacon(
            com.github.alexthe666.alexsmobs.entity.EntitySunbird self,
            BlockPos center,
            net.minecraft.server.level.ServerLevel level,
            int radius) {
        // The POI manager comes from level.m_8904_(), the level passed to the redirected call.
        net.minecraft.world.entity.ai.village.poi.PoiManager poiManager =
                level.m_8904_();
        // The stream is opened in try-with-resources so it is closed after the minimum search; the
        // iterator passed below must not be used outside this block.
        try (java.util.stream.Stream<BlockPos> stream = poiManager.m_27138_(
                poiType -> poiType.m_203565_(com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry.BEACON.getKey()),
                com.google.common.base.Predicates.alwaysTrue(),
                center,
                radius,
                net.minecraft.world.entity.ai.village.poi.PoiManager.Occupancy.ANY)) {
            // The iterator is wrapped in a supplier; the filter runs only as StableMinimum pulls
            // each position, and a null result stands for no match.
            BlockPos best = StableMinimum.findFirstMinimum(
                    () -> stream.filter(pos -> {
                        net.minecraft.world.level.block.entity.BlockEntity blockEntity =
                                level.m_7702_(pos);
                        return blockEntity
                                instanceof
                                net.minecraft.world.level.block.entity.BeaconBlockEntity beacon
                                && !beacon.m_58702_().isEmpty();
                    }).iterator(),
                    pos -> self.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
            );
            // An empty list means no matching beacon was found; otherwise the single best position
            // is returned.
            return best == null ? Collections.emptyList() : Collections.singletonList(best);
        }
    }
}
