/*
 * Requests one AdMob native ad for the given unit and sends the outcome to two listener objects.
 * NativeAdLoadedListener receives the ad together with this holder, the activity and the
 * container. AdLoadListener gets the callback and container for load events. populateNativeAdView
 * is the binding step, filling a NativeAdView's text views from an ad.
 */
package com.zentenix.iphonepro.ios.ads.meme;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentenix.iphonepro.ios.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.ui.NativeAdLoadedListener;

/**
 * Loads one AdMob native ad into a container. A loaded ad replaces the container's content; a
 * failure is passed to the callback.
 */
public final class ViewBannerHolder {
    public NativeAdView nativeAdView;

    public interface LoadCallback {
        void onLoadFailed();

        void onLoaded();
    }

    public final void load(Activity activity, ViewGroup container, LoadCallback callback, String adUnitId) {
        // Each call builds a new AdLoader and a new request, so two calls to load fetch two
        // separate ads.
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdLoadedListener(this, activity, container))
                .withAdListener(new AdLoadListener(callback, container))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the headline, body and call-to-action texts, then hands the ad to its view.
     */
    public static void populateNativeAdView(NativeAd ad, NativeAdView view) {
        TextView headline = view.findViewById(R.id.ad_headline);
        TextView body = view.findViewById(R.id.ad_textBody);
        TextView callToAction = view.findViewById(R.id.ad_call_to_action);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        view.setHeadlineView(headline);
        view.setBodyView(body);
        view.setCallToActionView(callToAction);
        // setNativeAd comes after the three set*View calls, so the ad is attached with its asset
        // views already registered.
        view.setNativeAd(ad);
    }
}
