/*
 * Smooths the rendered head yaw and pitch of anaconda body parts. Two current-tick reads in the
 * renderer's setupRotations are replaced with values blended between the previous and current tick
 * by the partial tick. Each handler receives the part being read, followed by the captured
 * arguments of setupRotations; only the partial tick is used.
 */
package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexthe666.alexsmobs.client.render.RenderAnacondaPart", remap = false)
abstract class AnacondaPartRotationMixin {
    @Redirect(method = "setupRotations", at = @At(value = "FIELD", target = "Lcom/github/alexthe666/alexsmobs/entity/EntityAnacondaPart;yHeadRot:F", opcode = Opcodes.GETFIELD))
    private float amt$interpolateHeadYaw(EntityAnacondaPart part, EntityAnacondaPart sameBody,
                                         PoseStack poseStack, float animationPosition,
                                         float bodyYaw, float entityPartialTick, float scale) {
        // rotLerp takes the short way around the circle. From 350 to 10 at partial tick 0.5 it
        // gives 360 (350 plus half of the wrapped 20-degree difference), where a plain lerp would
        // give 180.
        return Mth.rotLerp(entityPartialTick, part.yHeadRotO, part.yHeadRot);
    }

    @Redirect(method = "setupRotations", at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/entity/EntityAnacondaPart;getXRot()F"))
    private float amt$interpolatePitch(EntityAnacondaPart part, EntityAnacondaPart sameBody,
                                       PoseStack poseStack, float animationPosition,
                                       float bodyYaw, float entityPartialTick, float scale) {
        // Pitch uses a plain linear blend; for example, from 10 to 20 at 0.25 it gives 12.5.
        return Mth.lerp(entityPartialTick, part.xRotO, part.getXRot());
    }
}
