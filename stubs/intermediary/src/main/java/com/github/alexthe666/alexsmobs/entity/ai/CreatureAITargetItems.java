// Stand-in for the host mod's CreatureAITargetItems goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1308;

/** Sorts every entity within 16 by distance and targets the first. */
public class CreatureAITargetItems {
    private final class_1308 mob;
    public List<class_1297> candidates;
    public class_1297 target;

    public CreatureAITargetItems(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6264() {
        candidates = mob.method_37908().entitiesNear(mob, 16);
        Collections.sort(candidates, Comparator.comparingDouble(e -> e.pos.method_1025(mob.pos)));
        target = candidates.isEmpty() ? null : candidates.get(0);
        return target != null;
    }
}
