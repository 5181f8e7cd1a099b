/*
 * Creates threads named with a prefix chosen by the flag, followed by a per-factory counter.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;

    @Override
    public final Thread newThread(Runnable runnable) {
        // incrementAndGet makes numbering start at 1, so with the flag set the first two threads
        // are WM.task-1 and WM.task-2.
        return new Thread(runnable, new StringBuilder(this.useWmPrefix ? "WM.task-" : "androidx.work-").append(this.threadCount.incrementAndGet()).toString());
    }

    public final AtomicInteger threadCount;

    public NamedThreadFactory(boolean z) {
        this.useWmPrefix = z;
        this.threadCount = new AtomicInteger(0);
    }
}
