// Stand-in for Minecraft's Vec3 (intermediary names), written from this mod's callers.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public double method_1025(class_243 other) {
        double dx = field_1352 - other.field_1352;
        double dy = field_1351 - other.field_1351;
        double dz = field_1350 - other.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(method_1025(other));
    }

    /** The point a fraction t of the way to other. */
    public class_243 lerp(class_243 other, double t) {
        return new class_243(field_1352 + (other.field_1352 - field_1352) * t,
            field_1351 + (other.field_1351 - field_1351) * t, field_1350 + (other.field_1350 - field_1350) * t);
    }

    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
    }
}
