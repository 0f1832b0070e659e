/*
 * Overwrites findAnthill for the maned wolf. A stored nearestAnthill is kept while the block
 * entity at that position is still a TileEntityLeafcutterAnthill. Otherwise anthill POIs within
 * radius 10 of the wolf are streamed, and the one with the lowest method_10262 to the wolf's
 * position is stored.
 */
package org.galderen.amt.fabric.v20.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityManedWolf;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;
import com.google.common.base.Predicates;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_7923;

import org.galderen.amt.core.StableMinimum;
import org.galderen.amt.fabric.FabricPoiRegistryCompat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EntityManedWolf.class)
abstract class ManedWolfPoiFabricMixin {
    @Shadow
    private class_2338 nearestAnthill;

    /**
     * @reason Reuse a valid cached anthill and stream to the first minimum.
     */
    @Overwrite
    private void findAnthill() {
        EntityManedWolf wolf = (EntityManedWolf) (Object) this;
        if (this.nearestAnthill != null
            && wolf.method_37908().method_8321(this.nearestAnthill) instanceof TileEntityLeafcutterAnthill) {
            return;
        }

        class_2338 center = wolf.method_24515();
        // The level is cast to class_3218, so this must run on a level of that type or a
        // ClassCastException is thrown.
        class_4153 poiManager = ((class_3218) wolf.method_37908()).method_19494();
        try (Stream<class_2338> candidates = poiManager.method_21647(
            poiType -> poiType.method_40225(class_7923.field_41128.method_29113(FabricPoiRegistryCompat.resolve(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL)).orElseThrow()),
            Predicates.alwaysTrue(),
            center,
            10,
            class_4153.class_4155.field_18489
        )) {
            // With no candidates, findFirstMinimum returns null, which clears nearestAnthill; ties
            // keep the earliest position in stream order.
            this.nearestAnthill = StableMinimum.findFirstMinimum(
                candidates::iterator,
                pos -> pos.method_10262(center)
            );
        }
    }
}
