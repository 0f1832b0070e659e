// Stand-in for the host mod's mantis shrimp block-breaking goal, written from this mod's callers.
package com.github.alexthe666.alexsmobs.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityMantisShrimp;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4538;

/**
 * This is a plain class, not a Goal subclass as in the mod, so no goal selector ever runs
 * method_6264; callers must invoke it themselves.
 */
public class MantisShrimpAIBreakBlocks {
    private final EntityMantisShrimp mantisShrimp;
    private class_2338 destinationBlock;

    public MantisShrimpAIBreakBlocks(EntityMantisShrimp mantisShrimp) {
        this.mantisShrimp = mantisShrimp;
    }

    public class_2338 getDestination() {
        return destinationBlock;
    }

    public boolean method_6264() {
        searchForDestination();
        return destinationBlock != null;
    }

    /** Takes the first block of the cube, in scan order, that passes every check. */
    private void searchForDestination() {
        class_1937 level = mantisShrimp.method_37908();
        class_2338 origin = mantisShrimp.method_24515();
        destinationBlock = null;
        for (class_2338 pos : class_2338.method_10097(origin.method_10069(-16, -16, -16), origin.method_10069(16, 16, 16))) {
            if (!level.method_22347(pos) && shouldMoveTo(level, pos)
                && (!mantisShrimp.method_5799() || isBlockTouchingWater(pos)) && hasLineOfSightBlock(pos)) {
                destinationBlock = pos.method_10062();
                return;
            }
        }
    }

    protected boolean isBlockTouchingWater(class_2338 pos) {
        return pos.neighbors().stream()
            .anyMatch(n -> mantisShrimp.method_37908().method_8320(n).method_26204().name.equals("water"));
    }

    /** Marches from the eyes to the block centre in quarter blocks; any other non-air block blocks. */
    protected boolean hasLineOfSightBlock(class_2338 pos) {
        class_243 eyes = new class_243(mantisShrimp.method_23317(), mantisShrimp.method_23318() + mantisShrimp.method_5751(), mantisShrimp.method_23321());
        class_243 centre = class_243.method_24953(pos);
        int steps = (int) Math.ceil(eyes.method_1022(centre) * 4);
        for (int i = 1; i < steps; i++) {
            class_2338 at = class_2338.method_49638(eyes.lerp(centre, (double) i / steps));
            if (!at.equals(pos) && !mantisShrimp.method_37908().method_22347(at)) {
                return false;
            }
        }
        return true;
    }

    protected boolean shouldMoveTo(class_4538 level, class_2338 pos) {
        return level.method_8320(pos).method_26204().name.equals("glass");
    }
}
