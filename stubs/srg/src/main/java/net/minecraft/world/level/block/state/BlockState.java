// Stand-in for Minecraft's BlockState (SRG names), written from this mod's callers.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    public static final BlockState AIR = new BlockState(new Block("air"));
    private final Block block;
    private final Map<Property<?>, Object> values = new HashMap<>();

    public BlockState(Block block) {
        this.block = block;
    }

    /**
     * Changes and returns this same state, unlike Minecraft's immutable states, whose setValue
     * returns a different state.
     */
    public <T> BlockState with(Property<T> property, T value) {
        values.put(property, value);
        return this;
    }

    public Block m_60734_() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        return (T) values.get(property);
    }
}
