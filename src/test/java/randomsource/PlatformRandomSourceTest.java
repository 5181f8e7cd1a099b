/*
 * Checks that PlatformRandomSource hands out the calling thread's ThreadLocalRandom rather than a
 * generator of its own.
 */
package randomsource;

import static org.junit.Assert.assertSame;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

public class PlatformRandomSourceTest {
    @Test
    public void implIsThreadLocalRandomOfCallingThread() {
        assertSame(ThreadLocalRandom.current(), new PlatformRandomSource().getImpl());
    }
}
