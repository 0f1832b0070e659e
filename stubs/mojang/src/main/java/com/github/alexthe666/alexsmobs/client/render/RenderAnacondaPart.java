// Stand-in for the host mod's anaconda part renderer, written from this mod's callers.
package com.github.alexthe666.alexsmobs.client.render;

import com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart;
import com.mojang.blaze3d.vertex.PoseStack;

public class RenderAnacondaPart {
    /** Turns the pose by the part's current head yaw and pitch. */
    public void setupRotations(EntityAnacondaPart part, PoseStack poseStack, float animationPosition,
                               float bodyYaw, float entityPartialTick, float scale) {
        poseStack.rotateY(part.yHeadRot);
        poseStack.rotateX(part.getXRot());
    }
}
