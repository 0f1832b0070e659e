/*
 * Replaces the maned wolf's anthill search with a lookup in the server's point-of-interest
 * manager. A cached position is kept while a leafcutter anthill block entity still stands there.
 * Otherwise the manager is asked for leafcutter ant hill points within 10 blocks, and
 * nearestAnthill is set to whatever StableMinimum.findFirstMinimum returns when keyed by squared
 * distance from the wolf's block.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityManedWolf;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;
import com.google.common.base.Predicates;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;

import org.galderen.amt.core.StableMinimum;
import org.galderen.amt.v263.FabricPoiRegistryCompat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EntityManedWolf.class)
abstract class ManedWolfPoiFabricMixin {

    @Shadow
    private BlockPos nearestAnthill;

    @Overwrite
    private void findAnthill() {
        EntityManedWolf self = (EntityManedWolf) (Object) this;
        // The early return keeps the current target while it still holds an anthill; if that block
        // entity has been removed or replaced, a new search runs.
        if (nearestAnthill != null && self.level().getBlockEntity(nearestAnthill) instanceof TileEntityLeafcutterAnthill) {
            return;
        }

        BlockPos center = self.blockPosition();
        // The wolf must be in a ServerLevel, because only that level type exposes the PoiManager.
        PoiManager manager = ((ServerLevel) self.level()).getPoiManager();
        // try-with-resources closes the POI stream. Occupancy.ANY counts both free and claimed
        // points, and alwaysTrue accepts every position.
        try (Stream<BlockPos> stream = manager.findAll(
                poiType -> poiType.is(FabricPoiRegistryCompat.key("LEAFCUTTER_ANT_HILL")),
                Predicates.alwaysTrue(),
                center,
                10,
                PoiManager.Occupancy.ANY
        )) {
            // stream::iterator acts as a one-shot Iterable over the stream. Squared distance
            // orders positions the same way as true distance without taking a root.
            nearestAnthill = StableMinimum.findFirstMinimum(
                    stream::iterator,
                    pos -> pos.distSqr(center));
        }
    }
}
