/*
 * Pairs a loaded AdMob InterstitialAd with the SplashAdLoadCallback that loaded it. show()
 * displays the ad on top of owner.splash, the activity that callback holds.
 */
package app.tasks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zentenix.iphonepro.ios.ActivitySplash;
import com.zentenix.iphonepro.ios.SplashAdLoadCallback;

/**
 * Shows a loaded splash interstitial over the splash screen once ActivitySplash has handed off.
 */
public final class ShowSplashAdRunnable implements ActivitySplash.ReadyCallback {
    public final SplashAdLoadCallback owner;
    public final InterstitialAd ad;
    public final int type;

    public ShowSplashAdRunnable(SplashAdLoadCallback owner, InterstitialAd ad, int type) {
        this.owner = owner;
        this.ad = ad;
        this.type = type;
    }

    public final void show() {
        ad.show(owner.splash);
    }
}
