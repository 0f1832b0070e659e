// Stand-in for Minecraft's PoiManager (Mojang names), written from this mod's callers.
package net.minecraft.world.entity.ai.village.poi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> records = new LinkedHashMap<>();

    public void add(BlockPos pos, ResourceKey<PoiType> type) {
        records.put(pos, BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(type));
    }

    /** Every record of a matching type within radius of center, in the order they were added. */
    public Stream<BlockPos> findAll(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos,
                                    BlockPos center, int radius, Occupancy occupancy) {
        return records.entrySet().stream()
                .filter(e -> type.test(e.getValue()) && pos.test(e.getKey())
                        && e.getKey().distSqr(center) <= (double) radius * radius)
                .map(Map.Entry::getKey);
    }

    public enum Occupancy {
        ANY
    }
}
