/*
 * Forge form of the creative-target guard for EntityKomodoDragon and EntityAnaconda. Each
 * injection lists both the m_ name and the plain name with remap off, so it matches whichever name
 * the running Mob class uses. setTarget is cancelled at its head when the new Player target has
 * m_7500_() or m_5833_() true. Every tick then clears a held target that meets the same test
 * through m_6710_(null).
 */
package org.galderen.amt.forge.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.world.entity.Mob.class)
abstract class CreativeTargetMixin {
    @Inject(method = {"m_6710_", "setTarget"},
            remap = false,
            at = @At("HEAD"),
            cancellable = true)
    private void amt$preventCreativeTarget(net.minecraft.world.entity.LivingEntity target,
                                           CallbackInfo ci) {
        if (target instanceof net.minecraft.world.entity.player.Player player) {
            // Cast through Object so the instanceof checks against the Alex's Mobs entity classes
            // compile in a class that does not extend them.
            Object self = this;
            if ((player.m_7500_() || player.m_5833_())
                    && (self instanceof com.github.alexthe666.alexsmobs.entity.EntityKomodoDragon
                    || self instanceof com.github.alexthe666.alexsmobs.entity.EntityAnaconda)) {
                ci.cancel();
            }
        }
    }

    @Inject(method = {"m_8119_", "tick"},
            remap = false,
            at = @At("HEAD"))
    private void amt$clearCreativeTarget(CallbackInfo ci) {
        net.minecraft.world.entity.Mob self = (net.minecraft.world.entity.Mob) (Object) this;
        if (self.m_5448_() instanceof net.minecraft.world.entity.player.Player player
                && (player.m_7500_() || player.m_5833_())
                && (self instanceof com.github.alexthe666.alexsmobs.entity.EntityKomodoDragon
                || self instanceof com.github.alexthe666.alexsmobs.entity.EntityAnaconda)) {
            // Passing null is not a Player, so the setTarget guard above lets this clear through.
            self.m_6710_(null);
        }
    }
}
