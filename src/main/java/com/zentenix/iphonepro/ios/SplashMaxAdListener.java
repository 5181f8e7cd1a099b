/*
 * Drives the splash screen's AppLovin MAX interstitial. A successful load shows the ad at once. A
 * load failure, a display failure or the ad being hidden each call openMainActivity. Clicks and
 * displays are ignored.
 */
package com.zentenix.iphonepro.ios;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class SplashMaxAdListener implements MaxAdListener {
    public final ActivitySplash splash;

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        splash.openMainActivity();
    }

    public SplashMaxAdListener(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // The static flag is set before showAd, so it already reads true while the ad is on
        // screen.
        ActivitySplash.splashFinished = true;
        splash.maxInterstitial.showAd();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        splash.openMainActivity();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        splash.openMainActivity();
    }
}
