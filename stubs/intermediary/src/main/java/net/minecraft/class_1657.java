// Stand-in for Minecraft's Player (intermediary names), written from this mod's callers.
package net.minecraft;

/**
 * Unlike Minecraft's single game mode, creative and spectator are independent flags here.
 */
public class class_1657 extends class_1309 {
    public boolean creative;
    public boolean spectator;
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 level) {
        super(level);
    }

    public boolean method_7337() {
        return creative;
    }

    public boolean method_68878() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
