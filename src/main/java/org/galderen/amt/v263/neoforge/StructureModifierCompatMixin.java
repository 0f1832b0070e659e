/*
 * Gives the structure spawn modifier a modify overload that also accepts a RegistryAccess and
 * forwards to its existing three-argument modify, ignoring that extra argument.
 */
package org.galderen.amt.v263.neoforge;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.world.ModifiableStructureInfo;
import net.neoforged.neoforge.common.world.StructureModifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(targets = "com.github.alexthe666.alexsmobs.world.AMMobSpawnStructureModifier", remap = false)
public abstract class StructureModifierCompatMixin {

    /**
     * Binds to the target's own modify method; remap is off because that name is a mod and
     * NeoForge name, not a game name.
     */
    @Shadow(remap = false)
    public abstract void modify(Holder<Structure> structure, StructureModifier.Phase phase, ModifiableStructureInfo.StructureInfo.Builder builder);

    /**
     * Merged into the target as a public method, so the four-argument signature reaches the
     * original structure logic unchanged.
     */
    public void modify(RegistryAccess registryAccess, Holder<Structure> structure, StructureModifier.Phase phase, ModifiableStructureInfo.StructureInfo.Builder builder) {
        modify(structure, phase, builder);
    }
}
