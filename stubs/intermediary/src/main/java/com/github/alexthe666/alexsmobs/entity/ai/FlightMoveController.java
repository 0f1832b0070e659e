// Stand-in for the host mod's flying move controller, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class FlightMoveController extends class_1335 {
    public FlightMoveController(class_1308 mob) {
        super(mob);
    }

    /** Flies half a block a tick straight at the wanted position; a solid block stops it. */
    public void method_6240() {
        if (field_6374 != class_1336.field_6378) {
            return;
        }
        class_243 pos = field_6371.method_19538();
        class_243 wanted = new class_243(field_6370, field_6369, field_6367);
        double distance = pos.method_1022(wanted);
        if (distance <= 0.5) {
            field_6371.pos = wanted;
            field_6374 = class_1336.WAIT;
            return;
        }
        class_243 next = pos.lerp(wanted, 0.5 / distance);
        field_6371.field_5976 = !field_6371.method_37908().method_22347(class_2338.method_49638(next));
        if (!field_6371.field_5976) {
            field_6371.pos = next;
        }
    }
}
