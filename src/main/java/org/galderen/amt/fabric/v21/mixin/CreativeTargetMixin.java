/*
 * Keeps EntityKomodoDragon and EntityAnaconda mobs from targeting a class_1657 for which
 * method_7337() or method_7325() is true. The method_5980 injection cancels the call at its head
 * before such a target is stored. The method_5773 injection, at the head of every call, removes a
 * target that is already held by calling method_5980(null), which the first injection lets
 * through.
 */
package org.galderen.amt.fabric.v21.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1308.class)
abstract class CreativeTargetMixin {
    @Inject(method = "method_5980",
            at = @At("HEAD"),
            cancellable = true)
    private void amt$preventCreativeTarget(net.minecraft.class_1309 target,
                                           CallbackInfo ci) {
        // A null target fails this check, so the clearing call from method_5773 is never
        // cancelled.
        if (target instanceof net.minecraft.class_1657 player) {
            // Held as Object because this mixin class is not a subtype of those entity classes at
            // compile time.
            Object self = this;
            if ((player.method_7337() || player.method_7325())
                    && (self instanceof com.github.alexthe666.alexsmobs.entity.EntityKomodoDragon
                    || self instanceof com.github.alexthe666.alexsmobs.entity.EntityAnaconda)) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "method_5773",
            at = @At("HEAD"))
    private void amt$clearCreativeTarget(CallbackInfo ci) {
        net.minecraft.class_1308 self = (net.minecraft.class_1308) (Object) this;
        if (self.method_5968() instanceof net.minecraft.class_1657 player
                && (player.method_7337() || player.method_7325())
                && (self instanceof com.github.alexthe666.alexsmobs.entity.EntityKomodoDragon
                || self instanceof com.github.alexthe666.alexsmobs.entity.EntityAnaconda)) {
            self.method_5980(null);
        }
    }
}
