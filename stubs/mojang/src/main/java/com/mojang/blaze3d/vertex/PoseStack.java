// Stand-in for Minecraft's PoseStack (Mojang names), written from this mod's callers: keeps the
// rotations applied to it, in degrees.
package com.mojang.blaze3d.vertex;

public final class PoseStack {
    public float yRot;
    public float xRot;

    public void rotateY(float degrees) {
        yRot += degrees;
    }

    public void rotateX(float degrees) {
        xRot += degrees;
    }
}
