// Stand-in for Minecraft's FlyingPathNavigation (SRG names), written from this mod's callers.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class FlyingPathNavigation {
    private static final int[][] STEPS = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
    private final Mob mob;
    private final Level level;
    private boolean option;

    public FlyingPathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public void m_7008_(boolean value) {
        this.option = value;
    }

    /** Breadth-first search through empty blocks, up to 16 from the mob, to within accuracy of target. */
    public Path m_7864_(BlockPos target, int accuracy) {
        BlockPos start = mob.m_20183_();
        Map<BlockPos, BlockPos> from = new HashMap<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        from.put(start, start);
        open.add(start);
        while (!open.isEmpty()) {
            BlockPos at = open.poll();
            if (at.m_123331_(target) <= accuracy * accuracy) {
                LinkedList<BlockPos> nodes = new LinkedList<>();
                for (BlockPos p = at; !p.equals(start); p = from.get(p)) {
                    nodes.addFirst(p);
                }
                nodes.addFirst(start);
                return new Path(nodes);
            }
            for (int[] s : STEPS) {
                BlockPos next = at.m_7918_(s[0], s[1], s[2]);
                if (!from.containsKey(next) && next.m_123331_(start) <= 256 && level.m_46859_(next)) {
                    from.put(next, at);
                    open.add(next);
                }
            }
        }
        // When no block within accuracy is reached this gives null, whereas Minecraft's pathfinder
        // returns a partial path toward the closest node it found.
        return null;
    }
}
