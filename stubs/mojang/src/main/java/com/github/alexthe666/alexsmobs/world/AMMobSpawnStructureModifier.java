// Stand-in for the host mod's AMMobSpawnStructureModifier, written from this mod's callers: built
// against the older NeoForge, it has only the three-argument modify.
package com.github.alexthe666.alexsmobs.world;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.world.ModifiableStructureInfo;
import net.neoforged.neoforge.common.world.StructureModifier;

public class AMMobSpawnStructureModifier implements StructureModifier {
    /** Adds its spawns to the structure in the ADD phase. */
    public void modify(Holder<Structure> structure, Phase phase, ModifiableStructureInfo.StructureInfo.Builder builder) {
        if (phase == Phase.ADD) {
            builder.spawns.add("mob_spawns in " + structure.getKey().location());
        }
    }
}
