/*
 * Forwards both final outcomes of a full-screen ad, dismissal and failure to show, to
 * openMainActivity on the splash that its SplashAdLoadCallback owner holds.
 */
package app.splash;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zentenix.iphonepro.ios.SplashAdLoadCallback;

/**
 * Opens the main screen once the splash interstitial closes or fails to show. The splash has
 * already handed off by then, so the timeout would not open it.
 */
public final class SplashAdFullScreenCallback extends FullScreenContentCallback {
    public final SplashAdLoadCallback owner;

    public SplashAdFullScreenCallback(SplashAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.splash.openMainActivity();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The AdError is not inspected; a failure to show leads the same way as a normal close.
        owner.splash.openMainActivity();
    }
}
