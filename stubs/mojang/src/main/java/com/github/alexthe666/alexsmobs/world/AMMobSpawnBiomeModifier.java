// Stand-in for the host mod's AMMobSpawnBiomeModifier, written from this mod's callers: built against the older
// NeoForge, it has only the three-argument modify.
package com.github.alexthe666.alexsmobs.world;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public class AMMobSpawnBiomeModifier implements BiomeModifier {
    /** Adds its spawns to the biome in the ADD phase. */
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        if (phase == Phase.ADD) {
            builder.spawns.add("mob_spawns in " + biome.getKey().location());
        }
    }
}
