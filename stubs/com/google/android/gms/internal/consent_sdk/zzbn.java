// Stand-in for a UMP consent SDK internal (consent_sdk.zzbn, the form loader): no consent server here; the form is
// never required, so completion is reported later on the main looper with no error.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class zzbn {
    public void b(zzbl success, zzbm failure) {
        new Handler(Looper.getMainLooper()).post(() -> success.listener.onComplete(null));
    }
}
