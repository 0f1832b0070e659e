/*
 * Replaces the hummingbird feeder goal's getNearbyFeeders call in canUse. It queries the level's
 * PoiManager for HUMMINGBIRD_FEEDER points within range of origin, at any occupancy, keeps those
 * whose block passes isFullFeeder, and hands them to StableMinimum.findFirstMinimum. The key is
 * hummingbird.m_20275_ of each position's block coordinates. The goal receives a list holding at
 * most that one position.
 */
package org.galderen.amt.forge.mixin;

import com.github.alexthe666.alexsmobs.block.BlockHummingbirdFeeder;
import com.github.alexthe666.alexsmobs.entity.EntityHummingbird;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.block.state.BlockState;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.EntityHummingbird$AIUseFeeder")
abstract class HummingbirdPoiForgeMixin {
    @Redirect(method = {"m_8036_", "canUse"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird$AIUseFeeder;getNearbyFeeders(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;Lnet/minecraft/core/BlockPos;Lnet/minecraft/server/level/ServerLevel;I)Ljava/util/List;"), remap = false)
    private List<BlockPos> amt$findNearestValidFeeder(EntityHummingbird hummingbird, BlockPos origin, ServerLevel level, int range) {
        PoiManager poiManager = level.m_8904_();
        // Try-with-resources closes the POI stream after the search, including when the search
        // throws.
        try (Stream<BlockPos> positions = poiManager.m_27138_(poiType -> poiType.m_203565_(AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER.getKey()),
            Predicates.alwaysTrue(), origin, range, PoiManager.Occupancy.ANY)) {
            BlockPos nearest = StableMinimum.findFirstMinimum(
                () -> positions.filter(position -> isFullFeeder(level.m_8055_(position))).iterator(),
                position -> hummingbird.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_()));
            // A null result means no full feeder was found and becomes an empty list rather than
            // null.
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }

    /**
     * A feeder counts only if its block is BlockHummingbirdFeeder and CONTENTS equals 3.
     */
    private static boolean isFullFeeder(BlockState state) {
        return state.m_60734_() instanceof BlockHummingbirdFeeder && state.m_61143_(BlockHummingbirdFeeder.CONTENTS) == 3;
    }
}
