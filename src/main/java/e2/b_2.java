package e2;

/**
 * The task executor: runs each task on the calling thread.
 */
public final class b_2 {
    public void a(Runnable runnable) {
        runnable.run();
    }
}
