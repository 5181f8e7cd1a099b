// Stand-in for a UMP consent SDK internal (consent_sdk.zzbm): the form loader's failure callback, never called here.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentPrompt;

public final class zzbm {
    public zzbm(ConsentPrompt.CompletionListener listener) {
    }
}
