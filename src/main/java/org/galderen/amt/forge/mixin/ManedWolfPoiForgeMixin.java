/*
 * Overwrites the maned wolf's findAnthill. It keeps the remembered anthill while a
 * TileEntityLeafcutterAnthill is still at that position. Otherwise it searches LEAFCUTTER_ANT_HILL
 * points within 10 blocks and keeps the one StableMinimum.findFirstMinimum picks by m_123331_ from
 * the wolf.
 */
package org.galderen.amt.forge.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityManedWolf;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;
import com.google.common.base.Predicates;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EntityManedWolf.class)
abstract class ManedWolfPoiForgeMixin {
    @Shadow private BlockPos nearestAnthill;

    @Overwrite
    private void findAnthill() {
        EntityManedWolf wolf = (EntityManedWolf) (Object) this;
        // A remembered position whose block entity is no longer an anthill falls through to a new
        // search.
        if (this.nearestAnthill != null && wolf.m_9236_().m_7702_(this.nearestAnthill) instanceof TileEntityLeafcutterAnthill) {
            return;
        }
        BlockPos origin = wolf.m_20183_();
        // The cast assumes a ServerLevel. Any other level type throws ClassCastException here.
        PoiManager poiManager = ((ServerLevel) wolf.m_9236_()).m_8904_();
        try (Stream<BlockPos> positions = poiManager.m_27138_(poiType -> poiType.m_203565_(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL.getKey()),
            Predicates.alwaysTrue(), origin, 10, PoiManager.Occupancy.ANY)) {
            // Can store null when the search finds no anthill, so the next call searches again.
            this.nearestAnthill = StableMinimum.findFirstMinimum(() -> positions.iterator(), position -> position.m_123331_(origin));
        }
    }
}
