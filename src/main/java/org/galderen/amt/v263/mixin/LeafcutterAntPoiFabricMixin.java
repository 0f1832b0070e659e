/*
 * Changes how the leafcutter ant's return-to-hive goal turns its stream of hive positions into a
 * list. Instead of collecting every position, it keeps only the one passed back by
 * StableMinimum.findFirstMinimum on squared block distance from the ant's block position.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityLeafcutterAnt;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.EntityLeafcutterAnt$ReturnToHiveGoal")
abstract class LeafcutterAntPoiFabricMixin {
    // Synthetic outer-instance field of the target inner class, matched by name
    @Shadow
    @Final
    private EntityLeafcutterAnt this$0;

    @Redirect(method = "findNearbyHive", at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;collect(Ljava/util/stream/Collector;)Ljava/lang/Object;"))
    private Object amt$collectNearestHive(Stream<BlockPos> hivePoints, Collector<BlockPos, ?, List<BlockPos>> ignored) {
        // Distances are measured from the ant's block position, which is read once per call.
        BlockPos ant = this.this$0.blockPosition();
        // The incoming collector is not used, and the try block closes the hive stream after the
        // search.
        try (Stream<BlockPos> stream = hivePoints) {
            BlockPos nearest = StableMinimum.findFirstMinimum(
                hivePoints::iterator,
                pos -> pos.distSqr(ant)
            );
            // A null minimum gives an empty list, otherwise a one-element list. It is returned as
            // Object to match the redirected collect call.
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }
}
