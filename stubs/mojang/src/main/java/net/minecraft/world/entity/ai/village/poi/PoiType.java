// Stand-in for Minecraft's PoiType (Mojang names), written from this mod's callers.
package net.minecraft.world.entity.ai.village.poi;

public final class PoiType {
}
