// Stand-in for Minecraft's UseAnim, written from this mod's callers.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT }
