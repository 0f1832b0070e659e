// Stand-in for Minecraft's Level (Mojang names), written from this mod's callers: blocks, block
// entities and entities held in plain maps and a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * isEmptyBlock counts only Blocks.AIR; Minecraft's isAir also covers cave and void air.
 */
public class Level implements LevelReader {
    public final boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).getBlock() == Blocks.AIR;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        if (blockEntity == null) {
            blockEntities.remove(pos);
        } else {
            blockEntities.put(pos, blockEntity);
        }
    }

    /** The first non-empty block met going from one point to the other, or null. */
    public BlockPos clip(Vec3 from, Vec3 to) {
        // Samples eight points per block, so a brief corner crossing can be missed; Minecraft
        // checks every block the ray crosses.
        BlockPos start = BlockPos.containing(from);
        int steps = (int) Math.ceil(from.distanceTo(to) * 8);
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(new Vec3(from.x + (to.x - from.x) * t,
                    from.y + (to.y - from.y) * t, from.z + (to.z - from.z) * t));
            if (!pos.equals(start) && !isEmptyBlock(pos)) {
                return pos;
            }
        }
        return null;
    }
}
