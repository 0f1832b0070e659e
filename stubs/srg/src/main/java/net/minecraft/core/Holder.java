// Stand-in for Minecraft's Holder (SRG names), written from this mod's callers.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    public boolean m_203565_(ResourceKey<T> other) {
        return key == other;
    }
}
