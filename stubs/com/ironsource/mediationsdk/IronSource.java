// Stand-in for the IronSource SDK's IronSource: no ad server here; each interstitial or banner load (and a show)
// reports its failure later on the main looper, to the listener set when that report runs. Nothing is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener interstitialListener;

    public enum AD_UNIT {
        INTERSTITIAL
    }

    /**
     * Does nothing, where the SDK initialises the named ad units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(new IronSourceError());
            }
        });
    }

    /**
     * Always false here; the SDK answers true once an interstitial has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdShowFailed(new IronSourceError());
            }
        });
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /**
     * The size is ignored; the SDK builds the banner at that size.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (layout.listener != null) {
                layout.listener.onBannerAdLoadFailed(new IronSourceError());
            }
        });
    }
}
