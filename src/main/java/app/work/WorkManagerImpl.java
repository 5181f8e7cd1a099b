package app.work;

/**
 * The WorkManager that holds the task executor.
 */
public final class WorkManagerImpl extends WorkManager {
    public final TaskExecutor taskExecutor = new TaskExecutor();
}
