// Stand-in for the AdMob SDK's AdLoadCallback: no ad server here; the callbacks are empty until a subclass overrides them.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
