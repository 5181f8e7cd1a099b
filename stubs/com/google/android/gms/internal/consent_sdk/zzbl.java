// Stand-in for a UMP consent SDK internal (consent_sdk.zzbl): the form loader's success callback, keeping its listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentPrompt;

public final class zzbl {
    final ConsentPrompt.CompletionListener listener;

    public zzbl(Activity activity, ConsentPrompt.CompletionListener listener) {
        this.listener = listener;
    }
}
