// Stand-in for Minecraft's MoveControl (intermediary names), written from this mod's callers.
package net.minecraft;

/**
 * Unlike Minecraft's, setWantedPosition here takes no speed argument.
 */
public class class_1335 {
    protected final class_1308 field_6371;
    protected double field_6370;
    protected double field_6369;
    protected double field_6367;
    protected class_1336 field_6374 = class_1336.WAIT;

    public class_1335(class_1308 mob) {
        this.field_6371 = mob;
    }

    public void setWantedPosition(double x, double y, double z) {
        field_6370 = x;
        field_6369 = y;
        field_6367 = z;
        field_6374 = class_1336.field_6378;
    }

    public enum class_1336 {
        WAIT,
        field_6378
    }
}
