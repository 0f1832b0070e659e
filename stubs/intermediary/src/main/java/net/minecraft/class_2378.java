// Stand-in for Minecraft's Registry (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * register takes a bare string id, and its keys carry no namespace or registry name, unlike
 * Minecraft's resource keys.
 */
public class class_2378<T> {
    private final Map<T, class_5321<T>> keys = new IdentityHashMap<>();

    public T register(String id, T value) {
        keys.put(value, new class_5321<>(id));
        return value;
    }

    public class_6880<T> holder(T value) {
        return new class_6880<>(keys.get(value));
    }

    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(keys.get(value));
    }
}
