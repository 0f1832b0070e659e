/*
 * Replaces the sunbird's getNearbyBeacons call in tick. The server's POI manager is asked for
 * beacon points within the given radius. Only positions whose block entity is a beacon with a
 * non-empty beam section list are kept. StableMinimum.findFirstMinimum then picks one position by
 * squared distance from the sunbird. The caller receives a list holding that single position, or
 * an empty list.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntitySunbird;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.galderen.amt.core.StableMinimum;
import org.galderen.amt.v263.FabricPoiRegistryCompat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntitySunbird.class)
abstract class SunbirdPoiFabricMixin {

    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntitySunbird;getNearbyBeacons(Lnet/minecraft/core/BlockPos;Lnet/minecraft/server/level/ServerLevel;I)Ljava/util/List;"))
    private List<BlockPos> amt$findNearestValidBeacon(EntitySunbird sunbird, BlockPos center, ServerLevel world, int radius) {
        PoiManager manager = world.getPoiManager();
        // The stream is closed when the block ends, so it is consumed entirely inside the helper
        // call.
        try (Stream<BlockPos> stream = manager.findAll(
                poiType -> poiType.is(FabricPoiRegistryCompat.key("BEACON")),
                Predicates.alwaysTrue(),
                center,
                radius,
                PoiManager.Occupancy.ANY
        )) {
            BlockPos best = StableMinimum.findFirstMinimum(
                    () -> stream.filter(pos -> {
                        BlockEntity blockEntity = world.getBlockEntity(pos);
                        return blockEntity instanceof BeaconBlockEntity beacon
                                && !beacon.getBeamSections().isEmpty();
                    }).iterator(),
                    pos -> sunbird.distanceToSqr(pos.getX(), pos.getY(), pos.getZ())
            );
            // A null result becomes an empty list, so the caller sees at most one element.
            return best == null ? Collections.emptyList() : Collections.singletonList(best);
        }
    }
}
