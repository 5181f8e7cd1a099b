/*
 * Handles full-screen events for MainActivity's AdMob interstitial. After a dismissal or a failure
 * to show, it clears the ad reference and reloads an AdMob ad. A dismissal continues to
 * pendingIntent. A failure first tries a ready AppLovin MAX interstitial.
 */
package com.zentenix.iphonepro.ios;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class MainAdCallback extends FullScreenContentCallback {
    public final MainActivity host;

    public MainAdCallback(MainActivity adHost) {
        this.host = adHost;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // An interstitial is shown only once, so the spent reference is dropped before
        // loadAdmobInterstitial replaces it.
        host.interstitialAd = null;
        host.startActivity(host.pendingIntent);
        host.loadAdmobInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        host.interstitialAd = null;
        if (host.maxInterstitialAd != null && host.maxInterstitialAd.isReady()) {
            host.maxInterstitialAd.showAd();
        } else {
            host.startActivity(host.pendingIntent);
        }
        host.loadAdmobInterstitial();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
