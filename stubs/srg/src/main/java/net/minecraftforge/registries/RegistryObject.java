// Stand-in for Forge's RegistryObject, written from this mod's callers.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

public final class RegistryObject<T> {
    private final ResourceKey<T> key = new ResourceKey<>();

    public ResourceKey<T> getKey() {
        return key;
    }
}
