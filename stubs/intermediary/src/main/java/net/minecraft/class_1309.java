// Stand-in for Minecraft's LivingEntity (intermediary names), written from this mod's callers.
package net.minecraft;

public class class_1309 extends class_1297 {
    public boolean baby;

    public class_1309(class_1937 level) {
        super(level);
    }

    public boolean method_6109() {
        return baby;
    }

    public class_5819 method_6051() {
        return method_59922();
    }
}
