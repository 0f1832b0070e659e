/*
 * Overwrites EntityManedWolf.findAnthill. A stored nearestAnthill is kept while method_8321 at it
 * still yields a TileEntityLeafcutterAnthill. Otherwise the field is replaced by the position
 * StableMinimum.findFirstMinimum picks from method_21647 for the LEAFCUTTER_ANT_HILL type, with 10
 * passed as the range. That pick is keyed by method_10262 to the wolf's position.
 */
package org.galderen.amt.fabric.v21.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityManedWolf;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;
import com.google.common.base.Predicates;

import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_4158;
import net.minecraft.class_6880;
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

    @Overwrite
    private void findAnthill() {
        EntityManedWolf wolf = (EntityManedWolf) (Object) this;
        // Any other block entity at the stored position, or none, falls through to a new search.
        if (this.nearestAnthill != null
                && wolf.method_37908().method_8321(this.nearestAnthill) instanceof TileEntityLeafcutterAnthill) {
            return;
        }
        class_2338 entityPos = wolf.method_24515();
        // The cast requires the wolf's world to be a class_3218; any other type throws
        // ClassCastException here.
        class_3218 world = (class_3218) wolf.method_37908();
        class_4153 poiManager = world.method_19494();
        Predicate<class_6880<class_4158>> anthillPredicate = holder -> holder.method_40225(
                class_7923.field_41128.method_29113(
                        FabricPoiRegistryCompat.resolve(AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL)
                )
                .orElseThrow()
        );
        try (var anthillPoiStream = poiManager.method_21647(
                anthillPredicate,
                Predicates.alwaysTrue(),
                entityPos,
                10,
                class_4153.class_4155.field_18489
        )) {
            // The result overwrites nearestAnthill even when null, and a null value skips the
            // reuse check on the next call.
            this.nearestAnthill = StableMinimum.findFirstMinimum(anthillPoiStream::iterator, pos -> pos.method_10262(entityPos));
        }
    }
}
