/*
 * Turns the name of a public static field on Alex's Mobs' POI registry class into a PoiType
 * resource key, found by reflection and cached per name. The field value is accepted in three
 * forms: a ResourceKey itself, an object whose getKey() returns one, or a Supplier or plain
 * PoiType whose key is read from the built-in POI registry.
 */
package org.galderen.amt.v263;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;

public final class FabricPoiRegistryCompat {
    private FabricPoiRegistryCompat() {
    }

    /**
     * Shared across threads. computeIfAbsent stores nothing when the lookup throws, so a failed
     * name is tried again on the next call.
     */
    private static final ConcurrentHashMap<String, ResourceKey<PoiType>> KEYS = new ConcurrentHashMap<>();

    public static ResourceKey<PoiType> key(String fieldName) {
        return KEYS.computeIfAbsent(fieldName, field -> {
            try {
                Object value = Class.forName("com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry")
                    .getField(field)
                    .get(null);
                if (value instanceof ResourceKey<?> key) {
                    @SuppressWarnings("unchecked")
                    ResourceKey<PoiType> casted = (ResourceKey<PoiType>) key;
                    return casted;
                }
                // A missing getKey method falls through to the registry lookup, as does a getKey
                // that returns something other than a ResourceKey.
                try {
                    Object key = value.getClass().getMethod("getKey").invoke(value);
                    if (key instanceof ResourceKey<?> casted) {
                        @SuppressWarnings("unchecked")
                        ResourceKey<PoiType> poiKey = (ResourceKey<PoiType>) casted;
                        return poiKey;
                    }
                } catch (NoSuchMethodException ignored) {
                }
                Object poiType = value instanceof Supplier<?> supplier ? supplier.get() : value;
                // orElseThrow raises NoSuchElementException when the type is not registered, and
                // the handler below does not catch it.
                return BuiltInRegistries.POINT_OF_INTEREST_TYPE.getResourceKey((PoiType) poiType).orElseThrow();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Could not resolve Alex's Mobs POI " + field, exception);
            }
        });
    }
}
