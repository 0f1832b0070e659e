// Stand-in for Minecraft's RandomSource (intermediary names), written from this mod's callers.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        this.random = new Random(seed);
    }

    /** Throws for a bound of 0 or less. */
    public int method_43048(int bound) {
        return random.nextInt(bound);
    }
}
