/*
 * Implements RandomProvider using the calling thread's ThreadLocalRandom. Each call draws from
 * that thread's generator, so no Random object is shared between threads.
 */
package mediation.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import mediation.annotation.NotNull;
import mediation.platform.RandomProvider;
import mediation.reflect.IntrinsicChecks;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public double nextDoubleUpTo(double bound) {
        // The bound is exclusive and must be positive.
        return ThreadLocalRandom.current().nextDouble(bound);
    }

    @Override
    public int nextIntInRange(int min, int max) {
        // Returns a value from min inclusive to max exclusive, and min must be below max. For
        // example, (1, 4) can return 1, 2 or 3.
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    @Override
    public long nextLongUpTo(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }

    @Override
    public long nextLongInRange(long min, long max) {
        return ThreadLocalRandom.current().nextLong(min, max);
    }

    @Override
    @NotNull
    public Random getRandom() {
        // The returned Random belongs to the current thread.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        IntrinsicChecks.checkNotNullExpressionValue(current, "ThreadLocalRandom.current()");
        return current;
    }
}
