// Stand-in for Minecraft's Entity (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.UUID;

/**
 * Unlike Minecraft, constructing an entity adds it to its level at once, and an entity starts at a
 * block centre, not at the origin.
 */
public class class_1297 {
    private final class_1937 level;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = new class_5819(uuid.getLeastSignificantBits());
    public class_243 pos = new class_243(0.5, 0.5, 0.5);
    public boolean removed;
    public boolean field_5976;
    public boolean field_5992;

    /** Joins the level as it is made. */
    public class_1297(class_1937 level) {
        this.level = level;
        level.entities.add(this);
    }

    public class_1937 method_37908() {
        return level;
    }

    public class_1937 method_73183() {
        return level;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_31481() {
        return removed;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_73189() {
        return pos;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public float method_5751() {
        return 0.4F;
    }

    public double method_5649(double x, double y, double z) {
        return pos.method_1025(new class_243(x, y, z));
    }

    public boolean method_5799() {
        return level.method_8320(method_24515()).method_26204().name.equals("water");
    }

    public class_5819 method_59922() {
        return random;
    }
}
