/*
 * Picks the smallest element of a list or iterable in one linear pass. It uses strict less-than,
 * so among equal elements the earliest one wins.
 */
package org.galderen.amt.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToDoubleFunction;

public final class StableMinimum {
    private StableMinimum() {
    }

    /**
     * Lists with fewer than two elements are left untouched. Otherwise a single swap moves the
     * earliest minimum to index 0 and the other elements stay unsorted. Example: [5, 2, 7, 2]
     * finds index 1 and becomes [2, 5, 7, 2].
     */
    public static <T> void moveMinimumToFront(List<T> values, Comparator<? super T> comparator) {
        int size = values.size();
        if (size < 2) {
            return;
        }
        int best = 0;
        T bestValue = values.get(0);
        for (int i = 1; i < size; i++) {
            T candidate = values.get(i);
            if (comparator.compare(candidate, bestValue) < 0) {
                best = i;
                bestValue = candidate;
            }
        }
        if (best != 0) {
            Collections.swap(values, 0, best);
        }
    }

    public static <T> T findFirstMinimum(Iterable<T> values, ToDoubleFunction<? super T> scoreFunction) {
        T best = null;
        double bestScore = 0.0;
        for (T value : values) {
            double score = scoreFunction.applyAsDouble(value);
            // The null check takes the first element whatever its score, so the 0.0 start value
            // never wins. An empty iterable yields null, and values is iterated exactly once.
            if (best == null || score < bestScore) {
                best = value;
                bestScore = score;
            }
        }
        return best;
    }
}
