// Stand-in for a UMP consent SDK internal (consent_sdk.zzj, the consent information): no consent server here; an
// update always succeeds later on the main looper, after which ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentUpdateListener;
import consentform.ConsentRequest;
import tasks.TaskListener;

public final class zzj {
    private boolean canRequestAds;

    public boolean a() {
        return canRequestAds;
    }

    public void requestUpdate(Activity activity, ConsentRequest request, ConsentUpdateListener listener, TaskListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            canRequestAds = true;
            listener.onUpdated();
        });
    }
}
