// Stand-in for Minecraft's ResourceKey, written from this mod's callers: compared by identity.
package net.minecraft.resources;

public final class ResourceKey<T> {
}
