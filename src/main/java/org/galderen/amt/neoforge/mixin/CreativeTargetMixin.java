/*
 * Keeps Komodo dragons and anacondas from targeting players in creative or spectator mode. The
 * setTarget hook cancels such an assignment, and the tick hook drops such a target if one is still
 * held, for example a player who changed mode after being targeted.
 */
package org.galderen.amt.neoforge.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityAnaconda;
import com.github.alexthe666.alexsmobs.entity.EntityKomodoDragon;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
abstract class CreativeTargetMixin {

    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void amt$preventCreativeTarget(LivingEntity target, CallbackInfo ci) {
        // Viewing this as Object lets instanceof test the runtime entity class, which the
        // unrelated mixin type would not allow.
        Object self = this;
        if (target instanceof Player player && (player.isCreative() || player.isSpectator())) {
            if (self instanceof EntityKomodoDragon || self instanceof EntityAnaconda) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void amt$clearCreativeTarget(CallbackInfo ci) {
        Mob self = (Mob) (Object) this;
        if (self.getTarget() instanceof Player player && (player.isCreative() || player.isSpectator())) {
            if (self instanceof EntityKomodoDragon || self instanceof EntityAnaconda) {
                // Null re-enters setTarget, whose hook lets it pass since null is no Player.
                self.setTarget(null);
            }
        }
    }
}
