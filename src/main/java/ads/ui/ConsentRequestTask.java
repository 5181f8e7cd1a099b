/*
 * Runs once consent information has been updated. If ads may already be requested, it completes at
 * once. Otherwise it asks the consent SDK to load a form, with the outcome routed through a
 * ConsentCallbackAdapter to the caller's callback.
 */
package ads.ui;

import android.app.Activity;

import ads.ui.ConsentManager.ConsentCallback;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;

import consent.ConsentUpdateListener;

public final class ConsentRequestTask implements ConsentUpdateListener {
    public final Activity activity;
    public final ConsentCallback callback;

    @Override
    public final void onUpdated() {
        Activity activity = this.activity;
        ConsentCallback callback = this.callback;
        // One adapter serves both branches, so the callback is reached through the same path
        // whether or not a form is needed.
        ConsentCallbackAdapter adapter = new ConsentCallbackAdapter(callback);
        // A null error here means the adapter completes with no form shown.
        if (zza.a(activity).b().a()) {
            adapter.onComplete(null);
        } else {
            zzbn consentInformation = zza.a(activity).c();
            zzcr.a();
            // Both handlers passed here wrap the same adapter, so the callback can be reached from
            // either outcome of the request.
            consentInformation.b(new zzbl(activity, adapter), new zzbm(adapter));
        }
    }

    public ConsentRequestTask(Activity activity, ConsentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
