/*
 * Redirects the Stream.collect call in findNearbyHive so that, instead of collecting every hive
 * position, only the one with the lowest method_10262 to the ant's method_24515 position is kept,
 * earliest on ties.
 */
package org.galderen.amt.fabric.v20.mixin;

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

@Mixin(targets = "com/github/alexthe666/alexsmobs/entity/EntityLeafcutterAnt$ReturnToHiveGoal")
abstract class LeafcutterAntPoiFabricMixin {
    /**
     * Enclosing EntityLeafcutterAnt of the inner goal, used for the origin position.
     */
    @Shadow
    @Final
    private EntityLeafcutterAnt this$0;

    @Redirect(method = "findNearbyHive",
            at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;collect(Ljava/util/stream/Collector;)Ljava/lang/Object;"))
    private Object amt$collectNearestHive(Stream<class_2338> candidates, Collector<class_2338, ?, List<class_2338>> collector) {
        class_2338 origin = this.this$0.method_24515();
        // The collector argument is ignored. The stream is closed once the single pass ends, and
        // the result is an empty or one-element list.
        try (Stream<class_2338> ignored = candidates) {
            class_2338 nearest = StableMinimum.findFirstMinimum(candidates::iterator, pos -> pos.method_10262(origin));
            return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
        }
    }
}
