// Stand-in for Minecraft's IntegerProperty (Mojang names), written from this mod's callers.
package net.minecraft.world.level.block.state.properties;

public record IntegerProperty(String name) {
}
