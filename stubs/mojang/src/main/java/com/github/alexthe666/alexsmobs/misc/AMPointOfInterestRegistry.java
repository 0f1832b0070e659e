// Stand-in for the host mod's POI registry, written from this mod's callers: one field in each
// form that v263.FabricPoiRegistryCompat.key accepts.
package com.github.alexthe666.alexsmobs.misc;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;

import static net.minecraft.core.registries.BuiltInRegistries.POINT_OF_INTEREST_TYPE;

public final class AMPointOfInterestRegistry {
    public static final PoiType HUMMINGBIRD_FEEDER_TYPE = new PoiType();
    /** Held with getKey. */
    public static final Holder<PoiType> HUMMINGBIRD_FEEDER =
            POINT_OF_INTEREST_TYPE.register(new ResourceKey<>("hummingbird_feeder"), HUMMINGBIRD_FEEDER_TYPE);
    public static final ResourceKey<PoiType> LEAFCUTTER_ANT_HILL = new ResourceKey<>("leafcutter_anthill");
    private static final PoiType BEACON_TYPE = new PoiType();
    public static final Supplier<PoiType> BEACON = () -> BEACON_TYPE;

    static {
        POINT_OF_INTEREST_TYPE.register(LEAFCUTTER_ANT_HILL, new PoiType());
        POINT_OF_INTEREST_TYPE.register(new ResourceKey<>("beacon"), BEACON_TYPE);
    }

    private AMPointOfInterestRegistry() {
    }
}
