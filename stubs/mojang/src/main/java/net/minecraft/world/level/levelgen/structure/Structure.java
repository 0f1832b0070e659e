// Stand-in for Minecraft's Structure (Mojang names), written from this mod's callers.
package net.minecraft.world.level.levelgen.structure;

public final class Structure {
}
