// Stand-in for the AdMob SDK's AdListener: no ad server here; the callbacks are empty until a subclass overrides them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
