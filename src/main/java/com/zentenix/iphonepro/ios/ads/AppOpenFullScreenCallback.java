/*
 * Handles the end of an app open ad's full-screen display for MyApp.AppOpenAdManager. When the ad
 * is dismissed or fails to show, it clears the manager's ad and showing flag and asks the manager
 * to load the next ad with the stored activity. Nothing happens when the ad is shown.
 */
package com.zentenix.iphonepro.ios.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final MyApp.AdCallback callback;
    public final MyApp.AppOpenAdManager manager;

    public AppOpenFullScreenCallback(MyApp.AppOpenAdManager appOpenAdManager, MyApp.AdCallback adCallback, Activity activity) {
        this.manager = appOpenAdManager;
        this.callback = adCallback;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        MyApp.AppOpenAdManager appOpenAdManager = this.manager;
        // Clearing ad before loadAd matters, because loadAd does nothing while isAdAvailable()
        // still sees a fresh ad.
        appOpenAdManager.ad = null;
        appOpenAdManager.isShowing = false;
        // Throws NullPointerException if the callback passed in was null, which skips the reload;
        // MyApp passes a NoOpAdCallback here.
        Objects.requireNonNull(this.callback);
        this.manager.loadAd(this.activity);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApp.AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.ad = null;
        appOpenAdManager.isShowing = false;
        Objects.requireNonNull(this.callback);
        this.manager.loadAd(this.activity);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}
