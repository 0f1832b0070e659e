// Stand-in for Minecraft's MoveControl (Mojang names), written from this mod's callers.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/**
 * Without Minecraft's tick, a wanted position is stored but never moves the mob.
 */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        operation = Operation.MOVE_TO;
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}
