/*
 * Replaces the getNearbyBeacons call made by EntitySunbird's method_5773 with a search that yields
 * at most one position. Candidates come from poiManager.method_21647 for the BEACON type resolved
 * through FabricPoiRegistryCompat. They are narrowed to block entities of class_2580 whose
 * method_10937 result is non-empty, then reduced by StableMinimum.findFirstMinimum, keyed by the
 * sunbird's method_5649 to each candidate's coordinates.
 */
package org.galderen.amt.fabric.v20.mixin;

import com.github.alexthe666.alexsmobs.entity.EntitySunbird;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_2580;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_4158;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.galderen.amt.core.StableMinimum;
import org.galderen.amt.fabric.FabricPoiRegistryCompat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntitySunbird.class)
abstract class SunbirdPoiFabricMixin {
    /**
     * The redirect gets the sunbird as receiver plus the call's arguments (origin, world, range),
     * and its return value takes the place of the list getNearbyBeacons would have produced.
     */
    @Redirect(method = "method_5773",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntitySunbird;getNearbyBeacons(Lnet/minecraft/class_2338;Lnet/minecraft/class_3218;I)Ljava/util/List;"))
    private List<class_2338> amt$findNearestValidBeacon(
            EntitySunbird sunbird,
            class_2338 origin,
            class_3218 world,
            int range
    ) {
        class_4153 poiManager = world.method_19494();
        // The registry lookup runs on every holder test, and orElseThrow throws if the BEACON
        // type is not registered.
        Predicate<class_6880<class_4158>> beaconPredicate = holder -> holder.method_40225(
                class_7923.field_41128.method_29113(
                        FabricPoiRegistryCompat.resolve(AMPointOfInterestRegistry.BEACON)
                )
                .orElseThrow()
        );
        // try-with-resources closes the stream when the search ends, on normal return and on a
        // thrown exception.
        try (var beaconPoiStream = poiManager.method_21647(
                beaconPredicate,
                Predicates.alwaysTrue(),
                origin,
                range,
                class_4153.class_4155.field_18489
        )) {
            // A stream can be traversed only once, so this supplier gives a usable iterator only
            // on its first call.
            class_2338 beaconPos = StableMinimum.findFirstMinimum(
                    (() -> beaconPoiStream.filter(pos -> {
                        class_2586 blockEntity = world.method_8321(pos);
                        return blockEntity instanceof class_2580 beacon && !beacon.method_10937().isEmpty();
                    }).iterator()),
                    pos -> sunbird.method_5649(pos.method_10263(), pos.method_10264(), pos.method_10260())
            );

            // A null result becomes an immutable empty list, and any position becomes an immutable
            // one-element list.
            return beaconPos == null ? Collections.emptyList() : Collections.singletonList(beaconPos);
        }
    }
}
