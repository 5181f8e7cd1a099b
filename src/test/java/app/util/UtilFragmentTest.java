/*
 * Unit tests for small utilities in app.util. Pair is checked for ordered equality, its hash
 * formula and its text form. Result is checked for its Success and Failure text, exception
 * extraction and null handling. SynchronizedLazy is checked to run its initializer once when two
 * threads ask for the value together.
 */
package app.util;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;

public class UtilFragmentTest {
    @Test
    public void pairComparesBothInOrderAndPrints() {
        assertEquals(new Pair<>(null, "b"), new Pair<>(null, "b"));
        assertNotEquals(new Pair<>("a", "b"), new Pair<>("b", "a"));
        assertNotEquals(new Pair<>("a", null), new Pair<>("a", "b"));
        // 67 is 2 * 31 + 5, meaning the first value's hash times 31 plus the second value's hash.
        assertEquals(67, new Pair<>(2, 5).hashCode());
        // A null first value counts as 0, leaving just the second value's hash of 5.
        assertEquals(5, new Pair<>(null, 5).hashCode());
        // A null part prints as the word null inside the parentheses.
        assertEquals("(a, null)", new Pair<>("a", null).toString());
    }

    @Test
    public void resultPrintsSuccessOrFailure() {
        IllegalStateException e = new IllegalStateException("x");
        Result.Failure failure = new Result.Failure(e);
        assertEquals("Success(1)", new Result<>(1).toString());
        // The Failure text wraps the exception's own toString.
        assertEquals("Failure(" + e + ")", new Result<>(failure).toString());
        assertSame(e, Result.exceptionOrNull(failure));
        // Any value that is not a Failure yields null.
        assertNull(Result.exceptionOrNull(1));
        // A null value hashes to 0 instead of throwing.
        assertEquals(0, Result.hashCodeOf(null));
        NullPointerException npe = assertThrows(NullPointerException.class, () -> new Result.Failure(null));
        // The message ends with the parameter name, exception.
        assertTrue(npe.getMessage().endsWith("exception"));
    }

    @Test
    public void lazyRunsInitializerOnceAcrossThreads() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> {
            // The 50 ms pause keeps the first caller inside the initializer, giving the second
            // thread time to call getValue before a value exists.
            LockSupport.parkNanos(50_000_000L);
            return "v" + calls.incrementAndGet();
        });
        // Before any getValue, toString reports that no value exists and does not run the
        // initializer, which the final count of 1 confirms.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        String[] got = new String[2];
        Thread t0 = new Thread(() -> got[0] = lazy.getValue());
        Thread t1 = new Thread(() -> got[1] = lazy.getValue());
        t0.start();
        t1.start();
        t0.join();
        t1.join();
        assertEquals("v1", got[0]);
        assertEquals("v1", got[1]);
        // Both threads got v1 and the counter reached only 1, so the initializer ran exactly once.
        assertEquals(1, calls.get());
        assertEquals("v1", lazy.toString());
        assertThrows(NullPointerException.class, () -> new SynchronizedLazy<String>(null));
    }
}
