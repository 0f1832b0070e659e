// Stand-in for Minecraft's PoiType, written from this mod's callers.
package net.minecraft.world.entity.ai.village.poi;

public final class PoiType {
}
