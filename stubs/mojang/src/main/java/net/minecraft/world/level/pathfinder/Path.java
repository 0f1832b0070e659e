// Stand-in for Minecraft's Path (Mojang names), written from this mod's callers.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * getNextEntityPos ignores the entity and aims at block centres, not floors as in Minecraft.
 */
public final class Path {
    private final List<BlockPos> nodes;
    private int next;

    public Path(List<BlockPos> nodes) {
        this.nodes = nodes;
    }

    public boolean isDone() {
        return next >= nodes.size();
    }

    public Vec3 getNextEntityPos(Entity entity) {
        return Vec3.atCenterOf(nodes.get(next));
    }

    public void advance() {
        next++;
    }
}
