// Stand-in for Minecraft's Mob (intermediary names), written from this mod's callers.
package net.minecraft;

public class class_1308 extends class_1309 {
    private class_1309 target;

    public class_1308(class_1937 level) {
        super(level);
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 method_5968() {
        return target;
    }

    /** Tick: a removed target is let go. */
    public void method_5773() {
        if (target != null && target.method_31481()) {
            target = null;
        }
    }
}
