// Stand-in for the AdMob SDK's MobileAds: no ad server here; initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context) {
    }
}
