package c2;

import app.work.k_2;
import t1.g_2;

/**
 * Enqueues a continuation and completes its operation.
 */
public final class e implements Runnable {
    public final k_2 d = new k_2();
    private final g_2 continuation;

    public e(g_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.h = true;
        d.done = true;
    }
}
