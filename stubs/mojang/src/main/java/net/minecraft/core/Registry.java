// Stand-in for Minecraft's Registry (Mojang names), written from this mod's callers.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/**
 * A missing key throws NoSuchElementException here; Minecraft's getHolderOrThrow throws
 * IllegalStateException.
 */
public final class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> entries = new LinkedHashMap<>();

    public Holder<T> register(ResourceKey<T> key, T value) {
        Holder<T> holder = new Holder<>(key, value);
        entries.put(key, holder);
        return holder;
    }

    public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
        return Optional.ofNullable(entries.get(key)).orElseThrow();
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return entries.values().stream().filter(h -> h.value() == value).map(Holder::getKey).findFirst();
    }
}
