package org.galderen.amt.v263.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.github.alexthe666.alexsmobs.client.render.RenderAnacondaPart", remap = false)
abstract class AnacondaPartRotationMixin {
    /**
     * Head yaw for the partial tick; rotLerp takes the short way round, so 350 to 10 passes
     * through 0.
     */
    private float amt$interpolateHeadYaw(EntityAnacondaPart part, EntityAnacondaPart sameBody,
                                         PoseStack poseStack, float animationPosition,
                                         float bodyYaw, float entityPartialTick, float scale) {
        return Mth.rotLerp(entityPartialTick, part.yHeadRotO, part.yHeadRot);
    }

    /**
     * Pitch uses plain lerp between the previous and current value, with no wraparound handling.
     */
    private float amt$interpolatePitch(EntityAnacondaPart part, EntityAnacondaPart sameBody,
                                       PoseStack poseStack, float animationPosition,
                                       float bodyYaw, float entityPartialTick, float scale) {
        return Mth.lerp(entityPartialTick, part.xRotO, part.getXRot());
    }
}
