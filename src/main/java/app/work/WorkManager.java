package app.work;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import app.work.h_2;
import app.work.k_2;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {
    /**
     * Works only when this object is a WorkManagerImpl; any other subclass fails the cast.
     */
    public final k_2 enqueue(WorkRequest workRequest) {
        WorkManagerImpl impl = (WorkManagerImpl) this;
        List singletonList = Collections.singletonList(workRequest);
        List list = singletonList;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        t1.g_2 continuation = new t1.g_2(impl, singletonList);
        // When continuation.h is already set, nothing is scheduled: the ids are logged and the
        // existing continuation.i is returned.
        if (!continuation.h) {
            c2.e runnable = new c2.e(continuation);
            ((e2.b_2) impl.d).a(runnable);
            // The result handed back is the one held by the runnable that was just scheduled.
            continuation.i = runnable.d;
        } else {
            h_2.c().f(t1.g_2.j, String.format("Already enqueued work ids (%s)", new Object[]{TextUtils.join(", ", continuation.e)}));
        }
        return continuation.i;
    }
}
