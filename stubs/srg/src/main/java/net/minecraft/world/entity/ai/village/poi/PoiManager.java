// Stand-in for Minecraft's PoiManager (SRG names), written from this mod's callers.
package net.minecraft.world.entity.ai.village.poi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class PoiManager {
    public enum Occupancy { ANY }

    private final Map<BlockPos, Holder<PoiType>> pois = new LinkedHashMap<>();

    public void add(BlockPos pos, ResourceKey<PoiType> type) {
        pois.put(pos, new Holder<>(type));
    }

    /** The points of a matching type within radius of center, in the order they were added. */
    public Stream<BlockPos> m_27138_(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos,
                                     BlockPos center, int radius, Occupancy occupancy) {
        return pois.entrySet().stream()
            .filter(e -> type.test(e.getValue()) && pos.test(e.getKey())
                && e.getKey().m_123331_(center) <= (double) radius * radius)
            .map(Map.Entry::getKey);
    }
}
