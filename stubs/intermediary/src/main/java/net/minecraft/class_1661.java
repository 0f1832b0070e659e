// Stand-in for Minecraft's player Inventory (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    /** The 36 main slots; 0 to 8 are the hotbar. */
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
}
