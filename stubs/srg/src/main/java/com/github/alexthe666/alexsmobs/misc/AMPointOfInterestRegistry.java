// Stand-in for the host mod's point of interest registry, written from this mod's callers.
package com.github.alexthe666.alexsmobs.misc;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraftforge.registries.RegistryObject;

public final class AMPointOfInterestRegistry {
    public static final RegistryObject<PoiType> HUMMINGBIRD_FEEDER = new RegistryObject<>();
    public static final RegistryObject<PoiType> LEAFCUTTER_ANT_HILL = new RegistryObject<>();
    public static final RegistryObject<PoiType> BEACON = new RegistryObject<>();

    private AMPointOfInterestRegistry() {
    }
}
