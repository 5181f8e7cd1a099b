// Stand-in for a UMP consent SDK internal (consent_sdk.zza): the per-application holder of the consent information
// and the form loader. A new application context gets a new holder, so each application starts without consent.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;
    private final Context context;
    private final zzj information = new zzj();
    private final zzbn forms = new zzbn();

    private zza(Context context) {
        this.context = context;
    }

    public static synchronized zza a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new zza(app);
        }
        return instance;
    }

    public zzj b() {
        return information;
    }

    public zzbn c() {
        return forms;
    }
}
