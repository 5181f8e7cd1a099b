/*
 * Copies each request's string id, in input order, into a list sized to the input. enqueued starts
 * false until EnqueueRunnable sets it, and operation starts null because the constructor does not
 * set it.
 */
package app.work;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A continuation of work requests: their ids, whether it is enqueued, and its operation.
 */
public final class WorkContinuationImpl {
    public static final String TAG = Logger.tagWithPrefix("WorkContinuationImpl");

    public final List<String> ids;
    public boolean enqueued;
    public Operation operation;

    public WorkContinuationImpl(WorkManagerImpl workManager, List<? extends WorkRequest> list) {
        this.ids = new ArrayList<>(list.size());
        for (WorkRequest request : list) {
            this.ids.add(request.getStringId());
        }
    }
}
