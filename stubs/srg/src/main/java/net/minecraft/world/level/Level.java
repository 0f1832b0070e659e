// Stand-in for Minecraft's Level (SRG names), written from this mod's callers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelReader {
    public boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    /**
     * Only this stub's own AIR instance counts as empty, whereas Minecraft's isEmptyBlock treats
     * any air state as empty.
     */
    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos) == BlockState.AIR;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Entity entity(UUID id) {
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    /** The other entities within range of from, in the level's order. */
    public List<Entity> near(Entity from, double range) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != from && entity.m_20275_(from.x, from.y, from.z) <= range * range) {
                found.add(entity);
            }
        }
        return found;
    }
}
