// Stand-in for Google Play services location's CurrentLocationRequest: no Play services app here; it keeps
// only the priority, which picks the provider.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class CurrentLocationRequest {
    public final int priority;

    /**
     * Keeps only priority; the Play services class keeps every field.
     */
    public CurrentLocationRequest(long maxUpdateAgeMillis, int granularity, int priority, long durationMillis, boolean bypass,
            int throttleBehavior, String moduleId, WorkSource workSource, Object impersonation) {
        this.priority = priority;
    }
}
