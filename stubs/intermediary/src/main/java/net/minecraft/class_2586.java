// Stand-in for Minecraft's BlockEntity (intermediary names), written from this mod's callers.
package net.minecraft;

public class class_2586 {
}
