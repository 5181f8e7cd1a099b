package androidx.activity.result;

/**
 * Base of app.work.WorkManagerImpl: a WorkManager holding the task executor.
 */
public abstract class c_2 extends app.work.WorkManager {
    public final e2.b_2 d = new e2.b_2();
}
