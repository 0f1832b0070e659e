/*
 * Adds to both biome modifier classes a modify overload that takes a RegistryAccess first and
 * forwards to their existing three-argument modify, discarding the registry access.
 */
package org.galderen.amt.v263.neoforge;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(targets = {
        "com.github.alexthe666.alexsmobs.world.AMLeafcutterAntBiomeModifier",
        "com.github.alexthe666.alexsmobs.world.AMMobSpawnBiomeModifier"
}, remap = false)
public abstract class BiomeModifierCompatMixin {

    // remap is off because these are mod and NeoForge names, not game names that need mapping.
    @Shadow(remap = false)
    public abstract void modify(Holder<Biome> biome, BiomeModifier.Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

    // Mixin merges this public method into both targets, so callers using the four-argument form
    // reach the original logic.
    public void modify(RegistryAccess registryAccess, Holder<Biome> biome, BiomeModifier.Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        modify(biome, phase, builder);
    }
}
