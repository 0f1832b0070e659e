// Stand-in for the host mod's MantisShrimpAIBreakBlocks, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityMantisShrimp;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

public class MantisShrimpAIBreakBlocks {
    private EntityMantisShrimp mantisShrimp;
    private BlockPos destinationBlock;

    public MantisShrimpAIBreakBlocks(EntityMantisShrimp mantisShrimp) {
        this.mantisShrimp = mantisShrimp;
    }

    public BlockPos getDestination() {
        return destinationBlock;
    }

    public boolean m_8036_() {
        searchForDestination();
        return destinationBlock != null;
    }

    /** Full search of the cube within 16 for the nearest breakable block, seen or not. */
    void searchForDestination() {
        Level level = mantisShrimp.m_9236_();
        BlockPos origin = mantisShrimp.m_20183_();
        double best = Double.MAX_VALUE;
        destinationBlock = null;
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-16, -16, -16), origin.m_7918_(16, 16, 16))) {
            if (!level.m_46859_(pos) && shouldMoveTo(level, pos)
                && (!mantisShrimp.m_20069_() || isBlockTouchingWater(pos)) && pos.m_123331_(origin) < best) {
                best = pos.m_123331_(origin);
                destinationBlock = pos;
            }
        }
    }

    protected boolean isBlockTouchingWater(BlockPos pos) {
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] s : sides) {
            if (mantisShrimp.m_9236_().m_8055_(pos.m_7918_(s[0], s[1], s[2])).m_60734_().name.equals("water")) {
                return true;
            }
        }
        return false;
    }

    /** Marches from the eye to the block centre; any other non-empty block on the way hides it. */
    protected boolean hasLineOfSightBlock(BlockPos pos) {
        Vec3 eye = new Vec3(mantisShrimp.m_20185_(), mantisShrimp.m_20186_() + mantisShrimp.m_20192_(), mantisShrimp.m_20189_());
        Vec3 end = Vec3.m_82512_(pos);
        double length = eye.m_82554_(end);
        for (double t = 0; t < length; t += 0.1D) {
            double f = t / length;
            BlockPos at = BlockPos.m_274446_(new Vec3(eye.f_82479_ + (end.f_82479_ - eye.f_82479_) * f,
                eye.f_82480_ + (end.f_82480_ - eye.f_82480_) * f, eye.f_82481_ + (end.f_82481_ - eye.f_82481_) * f));
            if (!at.equals(pos) && !mantisShrimp.m_9236_().m_46859_(at)) {
                return false;
            }
        }
        return true;
    }

    protected boolean shouldMoveTo(LevelReader level, BlockPos pos) {
        return level.m_8055_(pos).m_60734_().name.equals("glass");
    }
}
