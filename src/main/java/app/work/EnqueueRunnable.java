/*
 * Marks its continuation enqueued and then its operation done, on whatever thread runs it. The
 * Operation is created with this runnable, so callers can hold it before run is called.
 */
package app.work;

/**
 * Enqueues a continuation and completes its operation.
 */
public final class EnqueueRunnable implements Runnable {
    public final Operation operation = new Operation();
    private final WorkContinuationImpl continuation;

    public EnqueueRunnable(WorkContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.enqueued = true;
        operation.done = true;
    }
}
