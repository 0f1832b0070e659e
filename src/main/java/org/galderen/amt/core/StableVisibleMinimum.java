/*
 * Finds the lowest-scoring candidate that passes a cheap filter, then runs the costlier visibility
 * test only on the current winner. A winner that fails has its long key added to a set, and the
 * whole candidate source is scanned again from a fresh supplier call, so each pass excludes one
 * more position.
 */
package org.galderen.amt.core;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.ToLongFunction;

public final class StableVisibleMinimum {
    private StableVisibleMinimum() {
    }

    public static <T> T find(
        Supplier<? extends Iterable<T>> candidates,
        Predicate<? super T> preBlocked,
        Predicate<? super T> hasVisibility,
        ToDoubleFunction<? super T> score,
        ToLongFunction<? super T> blockPosition,
        Function<? super T, ? extends T> immutableCandidate
    ) {
        LongOpenHashSet rejected = new LongOpenHashSet();
        while (true) {
            T best = null;
            double bestScore = Double.POSITIVE_INFINITY;
            // Candidates whose key was rejected or that fail preBlocked are skipped before
            // scoring. Because bestScore starts at positive infinity, candidates scoring infinity
            // or NaN are never chosen, and ties keep the earliest.
            for (T candidate : candidates.get()) {
                if (rejected.contains(blockPosition.applyAsLong(candidate))
                    || !preBlocked.test(candidate)) {
                    continue;
                }
                double candidateScore = score.applyAsDouble(candidate);
                if (candidateScore < bestScore) {
                    bestScore = candidateScore;
                    // best holds what immutableCandidate returns, not the iterated object itself.
                    best = immutableCandidate.apply(candidate);
                }
            }
            // Returns null when nothing qualifies; otherwise the loop repeats until a winner
            // passes hasVisibility.
            if (best == null || hasVisibility.test(best)) {
                return best;
            }
            rejected.add(blockPosition.applyAsLong(best));
        }
    }
}
