/*
 * Handles the result of loading the splash AdMob interstitial. On success it hands a
 * ShowSplashAdRunnable holding the ad to ActivitySplash.finishWithCallback. On failure it falls
 * back to the splash activity's initIronSource.
 */
package com.zentenix.iphonepro.ios;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.tasks.ShowSplashAdRunnable;
import app.splash.SplashAdFullScreenCallback;

public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final ActivitySplash splash;

    public SplashAdLoadCallback(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The full-screen callback is attached before the ad is passed on for showing, so none of
        // its display events are missed.
        interstitialAd.setFullScreenContentCallback(new SplashAdFullScreenCallback(this));
        ActivitySplash.finishWithCallback(splash, new ShowSplashAdRunnable(this, interstitialAd, 4));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        splash.initIronSource();
    }
}
