// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: no ad server here; each load reports its failure later on
// the main looper, to the listener set when that report runs.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                });
            }
        });
    }

    /**
     * Empty here; MAX frees the given native ad's resources.
     */
    public void destroy(MaxAd ad) {
    }
}
