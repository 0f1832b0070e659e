// Stand-in for Minecraft's BlockEntity (Mojang names), written from this mod's callers.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
