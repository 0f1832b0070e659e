// Stand-in for the host mod's POI registry, written from this mod's callers.
package com.github.alexthe666.alexsmobs.misc;

import net.minecraft.class_4158;
import net.minecraft.class_7923;

public final class AMPointOfInterestRegistry {
    public static final class_4158 HUMMINGBIRD_FEEDER = class_7923.field_41128.register("hummingbird_feeder", new class_4158());
    public static final class_4158 LEAFCUTTER_ANT_HILL = class_7923.field_41128.register("leafcutter_anthill", new class_4158());
    public static final class_4158 BEACON = class_7923.field_41128.register("beacon", new class_4158());

    private AMPointOfInterestRegistry() {
    }
}
