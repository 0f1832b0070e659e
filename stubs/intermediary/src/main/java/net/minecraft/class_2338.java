// Stand-in for Minecraft's BlockPos (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Minecraft, method_10063 packs 21 bits per axis, not 26 for x and z and 12 for y, and
 * method_10097 varies z fastest, where the game varies x fastest.
 */
public record class_2338(int x, int y, int z) {
    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10062() {
        return this;
    }

    public long method_10063() {
        return ((long) x & 0x1FFFFF) << 42 | ((long) y & 0x1FFFFF) << 21 | (long) z & 0x1FFFFF;
    }

    public double method_10262(class_2338 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public List<class_2338> neighbors() {
        return List.of(method_10069(1, 0, 0), method_10069(-1, 0, 0), method_10069(0, 1, 0),
            method_10069(0, -1, 0), method_10069(0, 0, 1), method_10069(0, 0, -1));
    }

    public static class_2338 method_49638(class_243 vec) {
        return new class_2338((int) Math.floor(vec.field_1352), (int) Math.floor(vec.field_1351), (int) Math.floor(vec.field_1350));
    }

    /** Every position of the box, x outermost, then y, then z. */
    public static Iterable<class_2338> method_10097(class_2338 from, class_2338 to) {
        List<class_2338> box = new ArrayList<>();
        for (int x = from.x; x <= to.x; x++) {
            for (int y = from.y; y <= to.y; y++) {
                for (int z = from.z; z <= to.z; z++) {
                    box.add(new class_2338(x, y, z));
                }
            }
        }
        return box;
    }
}
