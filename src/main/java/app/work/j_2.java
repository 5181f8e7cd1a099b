package app.work;

import androidx.work.ListenableWorker;

/**
 * A one-time request, built by {@link a_2}.
 */
public final class j_2 extends WorkRequest {
    public j_2(a_2 b) {
        super(b.id, b.workSpec, b.tags);
    }

    public static final class a_2 extends WorkRequest.Builder<a_2, j_2> {
        public a_2(Class<? extends ListenableWorker> cls) {
            super(cls);
        }
    }
}
