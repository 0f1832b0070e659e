// Stand-in for the host mod's caravan-following goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;

public class ElephantAIFollowCaravan {
    private final EntityElephant elephant;

    public ElephantAIFollowCaravan(EntityElephant elephant) {
        this.elephant = elephant;
    }

    public boolean method_6264() {
        return firstIsTusked(elephant, 0);
    }

    /** Recursive walk up the caravan heads with no depth cap: a cycle overflows the stack. */
    private boolean firstIsTusked(EntityElephant elephant, int depth) {
        if (!elephant.inCaravan()) {
            return false;
        }
        EntityElephant head = elephant.getCaravanHead();
        return head.isTusked() && !head.method_6109() || firstIsTusked(head, depth + 1);
    }
}
