package com.zentenix.iphonepro.ios;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class MainAdCallback extends FullScreenContentCallback {
    public final MainActivityAdHost host;

    public MainAdCallback(MainActivityAdHost adHost) {
        this.host = adHost;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // An AdMob interstitial is single-use, so it is cleared and loadAdmobInterstitial fetches
        // the next one.
        host.activity.interstitialAd = null;
        host.activity.startActivity(host.activity.pendingIntent);
        host.activity.loadAdmobInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        host.activity.interstitialAd = null;
        // If showing fails, a ready MAX interstitial is tried instead. Otherwise the pending
        // intent opens directly.
        if (host.activity.maxInterstitialAd != null && host.activity.maxInterstitialAd.isReady()) {
            host.activity.maxInterstitialAd.showAd();
        } else {
            host.activity.startActivity(host.activity.pendingIntent);
        }
        host.activity.loadAdmobInterstitial();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
