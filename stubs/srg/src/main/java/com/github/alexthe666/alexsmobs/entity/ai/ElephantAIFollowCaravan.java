// Stand-in for the host mod's ElephantAIFollowCaravan, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;

public class ElephantAIFollowCaravan {
    private final EntityElephant elephant;

    public ElephantAIFollowCaravan(EntityElephant elephant) {
        this.elephant = elephant;
    }

    public boolean m_8036_() {
        return firstIsTusked(elephant, 0);
    }

    /** Recursive walk up the caravan heads to a tusked adult, with no depth cap. */
    boolean firstIsTusked(EntityElephant elephant, int depth) {
        if (!elephant.inCaravan()) {
            return false;
        }
        EntityElephant head = elephant.getCaravanHead();
        return head.isTusked() && !head.m_6162_() || firstIsTusked(head, depth + 1);
    }
}
