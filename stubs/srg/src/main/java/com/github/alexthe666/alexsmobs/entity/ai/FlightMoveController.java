// Stand-in for the host mod's FlightMoveController, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

public class FlightMoveController extends MoveControl {
    public FlightMoveController(Mob mob) {
        super(mob);
    }

    /** Flies straight at the wanted position, 0.25 a tick, axis by axis; a non-empty block stops that axis. */
    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            return;
        }
        Mob mob = f_24974_;
        double dx = f_24975_ - mob.x, dy = f_24976_ - mob.y, dz = f_24977_ - mob.z;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = distance <= 0.25D ? 1.0D : 0.25D / distance;
        mob.f_19862_ = !move(mob, dx * step, 0, 0) | !move(mob, 0, 0, dz * step);
        mob.f_19863_ = !move(mob, 0, dy * step, 0);
        if (step == 1.0D && !mob.f_19862_ && !mob.f_19863_) {
            f_24981_ = Operation.WAIT;
        }
    }

    private static boolean move(Mob mob, double x, double y, double z) {
        Vec3 next = new Vec3(mob.x + x, mob.y + y, mob.z + z);
        if (!mob.m_9236_().m_46859_(BlockPos.m_274446_(next))) {
            return false;
        }
        mob.x = next.f_82479_;
        mob.y = next.f_82480_;
        mob.z = next.f_82481_;
        return true;
    }
}
