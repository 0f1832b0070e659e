/*
 * Intercepts the Stream.collect call in the leafcutter ant's findNearbyHive. The call now returns
 * a list holding at most the one position with the smallest m_123331_ to the ant's m_20183_(). The
 * collector passed in is never applied.
 */
package org.galderen.amt.forge.mixin;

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
abstract class LeafcutterAntPoiForgeMixin {
    // Synthetic reference to the enclosing ant, shadowed by its compiler-given name
    @Shadow @Final private EntityLeafcutterAnt this$0;

    @Redirect(method = "findNearbyHive", at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;collect(Ljava/util/stream/Collector;)Ljava/lang/Object;"), remap = false)
    private Object amt$collectNearestHive(Stream<BlockPos> positions, Collector<BlockPos, ?, List<BlockPos>> collector) {
        BlockPos origin = this.this$0.m_20183_();
        // The try block closes the incoming stream after the single iteration. The supplier must
        // be called at most once, since a Stream can be iterated only once.
        try (Stream<BlockPos> source = positions) {
            BlockPos nearest = StableMinimum.findFirstMinimum(() -> positions.iterator(), position -> position.m_123331_(origin));
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }
}
