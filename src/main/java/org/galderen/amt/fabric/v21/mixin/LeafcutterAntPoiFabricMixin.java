/*
 * Redirects the Stream.collect call in ReturnToHiveGoal.findNearbyHive so that it returns a list
 * of at most one position rather than every candidate. The one position kept is the one
 * StableMinimum.findFirstMinimum picks, keyed by method_10262 to the ant's method_24515 position.
 */
package org.galderen.amt.fabric.v21.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityLeafcutterAnt;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Stream;

import net.minecraft.class_2338;

import org.galderen.amt.core.StableMinimum;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.EntityLeafcutterAnt$ReturnToHiveGoal")
abstract class LeafcutterAntPoiFabricMixin {
    // Synthetic reference to the enclosing ant instance.
    @Final
    @Shadow
    private EntityLeafcutterAnt this$0;

    /**
     * The collector argument is ignored; the return type is Object because it stands in for
     * collect's result, and the caller still receives a List.
     */
    @Redirect(method = "findNearbyHive",
            at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;collect(Ljava/util/stream/Collector;)Ljava/lang/Object;"))
    private Object amt$collectNearestHive(
            Stream<class_2338> potentialHives,
            Collector<class_2338, ?, List<class_2338>> ignored
    ) {
        class_2338 antPos = this.this$0.method_24515();
        // try-with-resources closes the incoming stream after its single traversal.
        try (Stream<class_2338> stream = potentialHives) {
            class_2338 nearestHive = StableMinimum.findFirstMinimum(
                    stream::iterator,
                    pos -> pos.method_10262(antPos)
            );
            return nearestHive == null ? Collections.emptyList() : Collections.singletonList(nearestHive);
        }
    }
}
