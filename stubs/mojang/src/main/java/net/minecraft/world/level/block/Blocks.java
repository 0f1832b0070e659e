// Stand-in for Minecraft's Blocks (Mojang names), written from this mod's callers.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block WATER = new Block();
    public static final Block IRON_ORE = new Block();

    private Blocks() {
    }
}
