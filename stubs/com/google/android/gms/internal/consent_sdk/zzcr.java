// Stand-in for a UMP consent SDK internal (consent_sdk.zzcr): its main-thread check does nothing here.
package com.google.android.gms.internal.consent_sdk;

public final class zzcr {
    public static void a() {
    }
}
