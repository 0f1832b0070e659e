// Stand-in for the host mod's EndergradeAITargetItems, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class EndergradeAITargetItems extends CandidateGoal {
    public EndergradeAITargetItems(Entity owner) {
        super(owner);
    }

    @Override
    public boolean canUse() {
        List<Entity> list = gather();
        Collections.sort(list, nearest());
        return take(list);
    }
}
