package app.work;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.work.Logger;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {
    /**
     * Works only when this object is a WorkManagerImpl; any other subclass fails the cast.
     */
    public final Operation enqueue(WorkRequest workRequest) {
        WorkManagerImpl impl = (WorkManagerImpl) this;
        List<WorkRequest> requests = Collections.singletonList(workRequest);
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuationImpl continuation = new WorkContinuationImpl(impl, requests);
        // When the continuation is already enqueued, nothing is scheduled: the ids are logged and the
        // existing operation is returned.
        if (!continuation.enqueued) {
            EnqueueRunnable runnable = new EnqueueRunnable(continuation);
            impl.taskExecutor.executeOnTaskThread(runnable);
            // The result handed back is the one held by the runnable that was just scheduled.
            continuation.operation = runnable.operation;
        } else {
            Logger.get().warning(WorkContinuationImpl.TAG, String.format("Already enqueued work ids (%s)", new Object[]{TextUtils.join(", ", continuation.ids)}));
        }
        return continuation.operation;
    }
}
