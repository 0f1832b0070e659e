/*
 * Narrows the feeder search in the hummingbird feeding goal's canUse to at most one position.
 * Hummingbird feeder POIs within range of the center, in any occupancy state, are streamed from
 * the level's POI manager. They are filtered to full feeders and passed to
 * StableMinimum.findFirstMinimum with squared distance from the hummingbird. The result replaces
 * the list getNearbyFeeders would have returned.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.block.BlockHummingbirdFeeder;
import com.github.alexthe666.alexsmobs.entity.EntityHummingbird;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.block.state.BlockState;

import org.galderen.amt.core.StableMinimum;
import org.galderen.amt.v263.FabricPoiRegistryCompat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.EntityHummingbird$AIUseFeeder")
abstract class HummingbirdPoiFabricMixin {
    @Redirect(method = "canUse", at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird$AIUseFeeder;getNearbyFeeders(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;Lnet/minecraft/core/BlockPos;Lnet/minecraft/server/level/ServerLevel;I)Ljava/util/List;"))
    private List<BlockPos> amt$findNearestValidFeeder(EntityHummingbird hummingbird, BlockPos center, ServerLevel world, int range) {
        PoiManager pointOfInterestStorage = world.getPoiManager();
        // The POI key is resolved by field name through the cached lookup, and the try block
        // closes the stream once the search is done.
        try (Stream<BlockPos> feeders = pointOfInterestStorage.findAll(
            (poiRecord) -> poiRecord.is(FabricPoiRegistryCompat.key("HUMMINGBIRD_FEEDER")),
            Predicates.alwaysTrue(),
            center,
            range,
            PoiManager.Occupancy.ANY
        )) {
            // Block states are read only for positions the iterator reaches. Distance runs from
            // the hummingbird's exact position to each block's integer corner coordinates.
            BlockPos nearest = StableMinimum.findFirstMinimum(
                () -> feeders.filter(pos -> isFullFeeder(world.getBlockState(pos))).iterator(),
                pos -> hummingbird.distanceToSqr(pos.getX(), pos.getY(), pos.getZ())
            );
            // A null minimum means no full feeder was found and gives an empty list; otherwise the
            // result is a one-element list.
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }

    private static boolean isFullFeeder(BlockState state) {
        // The block check comes first because getValue throws for a state lacking CONTENTS; only
        // a value of exactly 3 counts.
        return state.getBlock() instanceof BlockHummingbirdFeeder
            && state.getValue(BlockHummingbirdFeeder.CONTENTS) == 3;
    }
}
