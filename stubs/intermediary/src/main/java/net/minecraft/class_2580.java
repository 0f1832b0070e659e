// Stand-in for Minecraft's BeaconBlockEntity (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2580 extends class_2586 {
    /** Beam sections; empty while the beacon shines no beam. */
    public final List<Object> beam = new ArrayList<>();

    public List<Object> method_10937() {
        return beam;
    }
}
