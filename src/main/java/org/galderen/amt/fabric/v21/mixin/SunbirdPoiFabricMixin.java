/*
 * Replaces EntitySunbird's getNearbyBeacons call in method_5773 with a point-of-interest query
 * that returns at most one beacon position. It looks at positions within range of origin whose
 * type matches the registry entry resolved for AMPointOfInterestRegistry.BEACON. It keeps those
 * whose block entity is a class_2580 with a non-empty method_10937(), and
 * StableMinimum.findFirstMinimum picks one of them, keyed on the sunbird's method_5649 to that
 * position.
 */
package org.galderen.amt.fabric.v21.mixin;

import com.github.alexthe666.alexsmobs.entity.EntitySunbird;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2580;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_7923;

import org.galderen.amt.core.StableMinimum;
import org.galderen.amt.fabric.FabricPoiRegistryCompat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntitySunbird.class)
abstract class SunbirdPoiFabricMixin {
    @Redirect(method = "method_5773",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntitySunbird;getNearbyBeacons(Lnet/minecraft/class_2338;Lnet/minecraft/class_3218;I)Ljava/util/List;"))
    private List<class_2338> amt$findNearestValidBeacon(EntitySunbird sunbird, class_2338 origin, class_3218 level, int range) {
        class_4153 poiManager = level.method_19494();
        // The stream is closed on leaving the try block and can be consumed only once, so the
        // supplier yields one usable iterator. orElseThrow throws NoSuchElementException if the
        // resolved key has no registry entry.
        try (Stream<class_2338> positions = poiManager.method_21647(
                poiType -> poiType.method_40225(class_7923.field_41128
                        .method_29113(FabricPoiRegistryCompat.resolve(AMPointOfInterestRegistry.BEACON)).orElseThrow()),
                Predicates.alwaysTrue(),
                origin,
                range,
                class_4153.class_4155.field_18489)) {
            class_2338 nearest = StableMinimum.findFirstMinimum(
                    () -> positions.filter(pos -> {
                        class_2586 entity = level.method_8321(pos);
                        return entity instanceof class_2580 beacon && !beacon.method_10937().isEmpty();
                    }).iterator(),
                    pos -> sunbird.method_5649(pos.method_10263(), pos.method_10264(), pos.method_10260()));
            // A null result becomes an empty list, so the caller gets zero or one entries.
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }
}
