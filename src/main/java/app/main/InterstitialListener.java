/*
 * Reacts to IronSource interstitial events for MainActivity. Only a close or a failure to show
 * does anything, and both take the same path. The other five callbacks are empty.
 */
package app.main;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.zentenix.iphonepro.ios.MainActivity;

/**
 * IronSource interstitial listener of the home screen. When a shown ad closes or fails to show,
 * the pending screen opens and the next ad is requested.
 */
public final class InterstitialListener implements com.ironsource.mediationsdk.sdk.InterstitialListener {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInterstitialAdReady() {
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public final void onInterstitialAdOpened() {
    }

    @Override
    public final void onInterstitialAdClosed() {
        // pendingIntent is read now, when the ad ends, so it must already hold the screen to open.
        activity.startActivity(activity.pendingIntent);
        // The next interstitial is requested right away, after the screen is started, so a later
        // show has a fresh ad to load from.
        IronSource.loadInterstitial();
    }

    @Override
    public final void onInterstitialAdShowFailed(IronSourceError error) {
        // The error is not inspected; any show failure leads the user on just as a normal close
        // does.
        activity.startActivity(activity.pendingIntent);
        IronSource.loadInterstitial();
    }

    @Override
    public final void onInterstitialAdClicked() {
    }

    @Override
    public final void onInterstitialAdShowSucceeded() {
    }
}
