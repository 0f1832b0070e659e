package org.galderen.amt.forge.mixin;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;
import com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan")
abstract class ElephantCaravanTraversalForgeMixin {
    /**
     * Walks the caravan with a loop instead of recursion. It climbs at most 9 - depth heads, so
     * depth 0 checks up to nine, and the cap also stops cycles.
     */
    private boolean amt$walkCaravanWithoutRecursion(ElephantAIFollowCaravan goal, EntityElephant elephant, int depth) {
        int currentDepth = depth;
        EntityElephant current = elephant;
        while (currentDepth <= 8 && current.inCaravan()) {
            EntityElephant head = current.getCaravanHead();
            // The first head that isTusked and is not m_6162_ ends the walk with true.
            if (head.isTusked() && !head.m_6162_()) {
                return true;
            }
            current = head;
            ++currentDepth;
        }
        return false;
    }
}
