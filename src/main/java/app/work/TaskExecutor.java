/*
 * Runs each runnable synchronously, before executeOnTaskThread returns.
 */
package app.work;

/**
 * The task executor: runs each task on the calling thread.
 */
public final class TaskExecutor {
    public void executeOnTaskThread(Runnable runnable) {
        runnable.run();
    }
}
