// Stand-in for Minecraft's RegistryAccess (Mojang names), written from this mod's callers.
package net.minecraft.core;

public final class RegistryAccess {
}
