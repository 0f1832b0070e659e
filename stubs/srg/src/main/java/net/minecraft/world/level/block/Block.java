// Stand-in for Minecraft's Block, written from this mod's callers.
package net.minecraft.world.level.block;

public class Block {
    public final String name;

    public Block(String name) {
        this.name = name;
    }
}
