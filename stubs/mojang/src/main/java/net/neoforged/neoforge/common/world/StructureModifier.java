// Stand-in for the newer NeoForge's StructureModifier, written from this mod's callers.
package net.neoforged.neoforge.common.world;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.structure.Structure;

public interface StructureModifier {
    /** As BiomeModifier's: stands in for the JVM's error on a modifier built against the older API. */
    default void modify(RegistryAccess registryAccess, Holder<Structure> structure, Phase phase,
                        ModifiableStructureInfo.StructureInfo.Builder builder) {
        throw new AbstractMethodError(getClass().getName() + " has no four-argument modify");
    }

    enum Phase {
        ADD, REMOVE
    }
}
