// Stand-in for an AdMob SDK internal (util.zzt): only its main-looper Handler.
package com.google.android.gms.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class zzt {
    public static final Handler zza = new Handler(Looper.getMainLooper());
}
