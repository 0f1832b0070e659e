// Stand-in for Minecraft's Holder (Mojang names), written from this mod's callers.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> getKey, T value) {
    public boolean is(ResourceKey<T> key) {
        return getKey.equals(key);
    }
}
