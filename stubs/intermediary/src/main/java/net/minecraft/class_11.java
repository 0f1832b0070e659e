// Stand-in for Minecraft's Path (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.List;

public class class_11 {
    private final List<class_2338> nodes;
    private int next;

    public class_11(List<class_2338> nodes) {
        this.nodes = nodes;
    }

    public boolean method_46() {
        return next >= nodes.size();
    }

    public void method_44() {
        next++;
    }

    /** The centre of the next node; the entity's size is not modelled. */
    public class_243 method_49(class_1297 entity) {
        return class_243.method_24953(nodes.get(next));
    }
}
