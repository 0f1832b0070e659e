// Stand-in for Minecraft's Item (intermediary names), written from this mod's callers.
package net.minecraft;

public class class_1792 {
    final class_1839 useAction;

    public class_1792(class_1839 useAction) {
        this.useAction = useAction;
    }
}
