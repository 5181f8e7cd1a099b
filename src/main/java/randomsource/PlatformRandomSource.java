/*
 * getImpl returns the calling thread's ThreadLocalRandom, so each thread draws from its own
 * generator, after NullChecks asserts the result is non-null.
 */
package randomsource;

import checks.NullChecks;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class PlatformRandomSource extends random.BaseRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkExpressionNotNull(current, "current()");
        return current;
    }
}
