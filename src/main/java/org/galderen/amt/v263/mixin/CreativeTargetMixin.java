/*
 * Prevents Komodo dragons and anacondas from targeting creative or spectator players. A
 * cancellable hook at the head of setTarget refuses such targets, and a hook at the head of tick
 * clears any such target that is still set, since the player's mode is checked afresh on every
 * tick.
 */
package org.galderen.amt.v263.mixin;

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
        // Taking this as Object allows instanceof checks against entity classes the mixin type
        // itself is unrelated to.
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
                // The null target is not a Player, so the setTarget hook does not cancel this
                // call.
                self.setTarget(null);
            }
        }
    }
}
