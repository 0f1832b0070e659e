// Stand-in for the host mod's caravan-following goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;

public class ElephantAIFollowCaravan {
    private final EntityElephant elephant;

    public ElephantAIFollowCaravan(EntityElephant elephant) {
        this.elephant = elephant;
    }

    public boolean canUse() {
        return firstIsTusked(elephant, 0);
    }

    /** Whether some head up the caravan is a tusked adult; recursive, with no depth cap. */
    private boolean firstIsTusked(EntityElephant elephant, int depth) {
        if (!elephant.inCaravan()) {
            return false;
        }
        EntityElephant head = elephant.getCaravanHead();
        return head.isTusked() && !head.isBaby() || firstIsTusked(head, depth + 1);
    }
}
