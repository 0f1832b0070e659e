// Stand-in for Forge's MinecraftForge: its presence marks a Forge game.
package net.minecraftforge.common;

public final class MinecraftForge {
    private MinecraftForge() {
    }
}
