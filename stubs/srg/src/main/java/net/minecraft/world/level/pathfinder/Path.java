// Stand-in for Minecraft's Path (SRG names), written from this mod's callers.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<BlockPos> nodes;
    private int next;

    public Path(List<BlockPos> nodes) {
        this.nodes = nodes;
    }

    public boolean m_77392_() {
        return next >= nodes.size();
    }

    /** The bottom centre of the next node. */
    public Vec3 m_77380_(Entity entity) {
        BlockPos p = nodes.get(next);
        return new Vec3(p.m_123341_() + 0.5D, p.m_123342_(), p.m_123343_() + 0.5D);
    }

    public void m_77374_() {
        next++;
    }
}
