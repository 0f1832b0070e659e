/*
 * Lets call sites pass a class_4158 either directly or through a Supplier and get the instance
 * back either way; the direct overload returns its argument unchanged.
 */
package org.galderen.amt.fabric;

import java.util.function.Supplier;

import net.minecraft.class_4158;

public final class FabricPoiRegistryCompat {
    private FabricPoiRegistryCompat() {
    }

    public static class_4158 resolve(class_4158 poiType) {
        return poiType;
    }

    public static class_4158 resolve(Supplier<? extends class_4158> poiType) {
        return poiType.get();
    }
}
