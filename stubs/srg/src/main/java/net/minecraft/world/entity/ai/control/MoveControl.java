// Stand-in for Minecraft's MoveControl (SRG names), written from this mod's callers.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public enum Operation { WAIT, MOVE_TO }

    public final Mob f_24974_;
    public double f_24975_, f_24976_, f_24977_;
    public Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }
}
