/*
 * Holds one volatile flag, so a write on one thread is seen by others.
 */
package app.work;

/**
 * The operation enqueue returns; done is set once the enqueue runnable has run.
 */
public final class Operation {
    public volatile boolean done;
}
