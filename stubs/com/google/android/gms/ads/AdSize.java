// Stand-in for the AdMob SDK's AdSize: no ad server here; only the size the app names.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * No 468 by 60 size, unlike the SDK's FULL_BANNER.
     */
    public static final AdSize FULL_BANNER = new AdSize();
}
