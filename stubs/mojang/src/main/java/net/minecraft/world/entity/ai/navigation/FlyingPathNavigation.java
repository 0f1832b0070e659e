// Stand-in for Minecraft's FlyingPathNavigation (Mojang names), written from this mod's callers:
// a breadth-first search through empty blocks.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Steps face by face through air, ignoring mob size, and returns null where Minecraft would give a
 * partial path.
 */
public class FlyingPathNavigation {
    private static final int[][] SIDES = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
    private final Mob mob;
    private final Level level;
    private boolean canFloat;

    public FlyingPathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Stored but never read here; Minecraft lets floating mobs path through water.
     */
    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    /** A shortest path to a block within accuracy of target, or null past 10000 blocks searched. */
    public Path createPath(BlockPos target, int accuracy) {
        BlockPos start = mob.blockPosition();
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>(Map.of(start, start));
        ArrayDeque<BlockPos> open = new ArrayDeque<>(List.of(start));
        while (!open.isEmpty() && cameFrom.size() < 10000) {
            BlockPos pos = open.poll();
            if (pos.distSqr(target) <= accuracy * accuracy) {
                List<BlockPos> nodes = new ArrayList<>();
                for (BlockPos node = pos; !node.equals(start); node = cameFrom.get(node)) {
                    nodes.add(0, node);
                }
                return new Path(nodes);
            }
            for (int[] side : SIDES) {
                BlockPos next = pos.offset(side[0], side[1], side[2]);
                if (!cameFrom.containsKey(next) && level.isEmptyBlock(next)) {
                    cameFrom.put(next, pos);
                    open.add(next);
                }
            }
        }
        return null;
    }
}
