/*
 * Replaces AIUseFeeder's getNearbyFeeders call in method_6264 with a search that yields at most
 * one position. Candidates come from poiManager.method_21647 for the HUMMINGBIRD_FEEDER type
 * resolved through FabricPoiRegistryCompat, and isFullFeeder filters them.
 * StableMinimum.findFirstMinimum then reduces them, keyed by the hummingbird's method_5649 to each
 * position. try-with-resources closes the stream afterwards, and a null result becomes an empty
 * list.
 */
package org.galderen.amt.fabric.v21.mixin;

import com.github.alexthe666.alexsmobs.block.BlockHummingbirdFeeder;
import com.github.alexthe666.alexsmobs.entity.EntityHummingbird;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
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

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.EntityHummingbird$AIUseFeeder")
abstract class HummingbirdPoiFabricMixin {
    @Redirect(method = "method_6264",
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird$AIUseFeeder;getNearbyFeeders(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;Lnet/minecraft/class_2338;Lnet/minecraft/class_3218;I)Ljava/util/List;"))
    private List<class_2338> amt$findNearestValidFeeder(
            EntityHummingbird hummingbird,
            class_2338 origin,
            class_3218 world,
            int range
    ) {
        class_4153 poiManager = world.method_19494();
        // The registry lookup sits inside the lambda, so it runs for every holder tested, and
        // orElseThrow throws when method_29113 finds nothing for the resolved type.
        Predicate<class_6880<class_4158>> feederPredicate = holder -> holder.method_40225(
                class_7923.field_41128.method_29113(
                        FabricPoiRegistryCompat.resolve(AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER)
                )
                .orElseThrow()
        );
        try (var feederPoiStream = poiManager.method_21647(
                feederPredicate,
                Predicates.alwaysTrue(),
                origin,
                range,
                class_4153.class_4155.field_18489
        )) {
            // The supplier wraps a stream that can be traversed only once, so only its first
            // iterator is usable.
            class_2338 feederPos = StableMinimum.findFirstMinimum(
                    (() -> feederPoiStream.filter(pos -> isFullFeeder(world.method_8320(pos)))
                            .iterator()),
                    pos -> hummingbird.method_5649(pos.method_10263(), pos.method_10264(), pos.method_10260())
            );

            return feederPos == null ? Collections.emptyList() : Collections.singletonList(feederPos);
        }
    }

    /**
     * Only a BlockHummingbirdFeeder state whose CONTENTS equals exactly 3 passes. Any other block
     * or CONTENTS value is skipped.
     */
    private static boolean isFullFeeder(class_2680 state) {
        return state.method_26204() instanceof BlockHummingbirdFeeder
                && state.method_11654(BlockHummingbirdFeeder.CONTENTS) == 3;
    }
}
