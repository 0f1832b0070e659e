// Stand-in for NeoForge's ModifiableBiomeInfo, written from this mod's callers: the builder keeps
// the names of the mobs added to a biome's spawns.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.List;

public final class ModifiableBiomeInfo {
    public static final class BiomeInfo {
        public static final class Builder {
            public final List<String> spawns = new ArrayList<>();
        }
    }
}
