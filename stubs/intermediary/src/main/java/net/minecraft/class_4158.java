// Stand-in for Minecraft's PoiType (intermediary names), written from this mod's callers.
package net.minecraft;

public final class class_4158 {
}
