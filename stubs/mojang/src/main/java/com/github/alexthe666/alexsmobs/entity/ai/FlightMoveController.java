// Stand-in for the host mod's flight move controller, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;

public class FlightMoveController extends MoveControl {
    public FlightMoveController(Mob mob) {
        super(mob);
    }

    /** Flies straight at the wanted position, half a block a tick, and waits once there. */
    public void tick() {
        if (operation != Operation.MOVE_TO) {
            return;
        }
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 0.01) {
            operation = Operation.WAIT;
            return;
        }
        double scale = Math.min(0.5, distance) / distance;
        mob.move(dx * scale, dy * scale, dz * scale);
    }
}
