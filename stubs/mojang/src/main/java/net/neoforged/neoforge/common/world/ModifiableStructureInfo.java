// Stand-in for NeoForge's ModifiableStructureInfo, written from this mod's callers: the builder
// keeps the names of the mobs added to a structure's spawns.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.List;

public final class ModifiableStructureInfo {
    public static final class StructureInfo {
        public static final class Builder {
            public final List<String> spawns = new ArrayList<>();
        }
    }
}
