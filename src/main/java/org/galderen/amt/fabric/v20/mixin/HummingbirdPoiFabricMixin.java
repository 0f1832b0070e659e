/*
 * Redirects the getNearbyFeeders call in method_6264 of the feeder goal to a POI query around
 * source. Positions are filtered to feeder blocks whose CONTENTS equals 3, and only the one with
 * the lowest method_5649 from the hummingbird is kept, earliest on ties. The caller gets a list of
 * zero or one position instead of every match.
 */
package org.galderen.amt.fabric.v20.mixin;

import com.github.alexthe666.alexsmobs.block.BlockHummingbirdFeeder;
import com.github.alexthe666.alexsmobs.entity.EntityHummingbird;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_7923;

import org.galderen.amt.core.StableMinimum;
import org.galderen.amt.fabric.FabricPoiRegistryCompat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com/github/alexthe666/alexsmobs/entity/EntityHummingbird$AIUseFeeder")
abstract class HummingbirdPoiFabricMixin {
    @Redirect(method = "method_6264",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird$AIUseFeeder;getNearbyFeeders(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;Lnet/minecraft/class_2338;Lnet/minecraft/class_3218;I)Ljava/util/List;"))
    private List<class_2338> amt$findNearestValidFeeder(EntityHummingbird hummingbird, class_2338 source, class_3218 level, int distance) {
        class_4153 poiManager = level.method_19494();
        // The type test resolves the feeder type's registry key on each call, and orElseThrow
        // throws NoSuchElementException if it has none. Try-with-resources closes the stream after
        // the scan.
        try (Stream<class_2338> candidates = poiManager.method_21647(
            poiType -> poiType.method_40225(class_7923.field_41128.method_29113(FabricPoiRegistryCompat.resolve(AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER)).orElseThrow()),
            Predicates.alwaysTrue(),
            source,
            distance,
            class_4153.class_4155.field_18489
        )) {
            // The Iterable wraps a single-use stream, so it supports only one iteration, which is
            // all findFirstMinimum makes.
            class_2338 nearest = StableMinimum.findFirstMinimum(
                () -> candidates.filter(pos -> isFullFeeder(level.method_8320(pos))).iterator(),
                pos -> hummingbird.method_5649(pos.method_10263(), pos.method_10264(), pos.method_10260())
            );
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }

    private static boolean isFullFeeder(class_2680 state) {
        // The instanceof check comes first so CONTENTS is only read from feeder blocks.
        return state.method_26204() instanceof BlockHummingbirdFeeder
            && state.method_11654(BlockHummingbirdFeeder.CONTENTS) == 3;
    }
}
