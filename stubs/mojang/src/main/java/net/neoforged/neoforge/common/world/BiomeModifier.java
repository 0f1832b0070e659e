// Stand-in for the newer NeoForge's BiomeModifier, written from this mod's callers.
package net.neoforged.neoforge.common.world;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;

public interface BiomeModifier {
    /**
     * What the newer NeoForge calls. A modifier built against the older API has only the
     * three-argument modify, so the JVM would throw this error; the default stands in for that.
     */
    default void modify(RegistryAccess registryAccess, Holder<Biome> biome, Phase phase,
                        ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        throw new AbstractMethodError(getClass().getName() + " has no four-argument modify");
    }

    enum Phase {
        ADD, REMOVE
    }
}
