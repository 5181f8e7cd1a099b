package t1;

import java.util.ArrayList;
import java.util.List;

import app.work.WorkManagerImpl;
import app.work.WorkRequest;
import app.work.h_2;
import app.work.k_2;

/**
 * A continuation of work requests: e holds their ids, h whether it is enqueued, i its operation.
 */
public final class g_2 {
    public static final String j = h_2.e("WorkContinuationImpl");

    public final List<String> e;
    public boolean h;
    public k_2 i;

    public g_2(WorkManagerImpl workManager, List<? extends WorkRequest> list) {
        this.e = new ArrayList<>(list.size());
        for (WorkRequest request : list) {
            this.e.add(request.getStringId());
        }
    }
}
