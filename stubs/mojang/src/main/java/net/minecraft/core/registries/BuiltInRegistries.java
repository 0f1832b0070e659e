// Stand-in for Minecraft's BuiltInRegistries (Mojang names), written from this mod's callers.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.ai.village.poi.PoiType;

public final class BuiltInRegistries {
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = new Registry<>();

    private BuiltInRegistries() {
    }
}
