// Stand-in for Google Play services' continuation that forwards a task into a TaskCompletionSource: no Play
// services app here; it passes the result or the failure on.
package continuation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskSourceContinuation implements Continuation {
    public final TaskCompletionSource source;

    public TaskSourceContinuation(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            source.trySetException(task.getException());
        }
        return null;
    }
}
