// Stand-in for Minecraft's block state Property, written from this mod's callers.
package net.minecraft.world.level.block.state.properties;

public final class Property<T> {
}
