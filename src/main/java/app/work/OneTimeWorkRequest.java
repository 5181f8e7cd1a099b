/*
 * Builds a request by passing the Builder's id, work spec and tags to WorkRequest; Builder itself
 * adds nothing beyond taking the worker class.
 */
package app.work;

import androidx.work.ListenableWorker;

/**
 * A one-time request, built by {@link Builder}.
 */
public final class OneTimeWorkRequest extends WorkRequest {
    public OneTimeWorkRequest(Builder b) {
        super(b.id, b.workSpec, b.tags);
    }

    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends ListenableWorker> cls) {
            super(cls);
        }
    }
}
