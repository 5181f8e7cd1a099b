/*
 * Exit-screen native ad view with a two-step fallback. setActivity asks a ViewBannerHolder to load
 * an ad with a fixed unit id into adView_container; on success the shimmer placeholder is stopped
 * and hidden. On failure, an AppLovin MAX native ad is requested into applovin_ads_container using
 * the compact max_native_small layout. Ads held by the holder and by the MAX loader are destroyed
 * when a child view is removed.
 */
package com.zentenix.iphonepro.ios.ads.meme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.zentenix.iphonepro.ios.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ads.ui.NativeExitAdListener;

@SuppressLint("WrongConstant")
public class ViewNativeExit extends FrameLayout {

    public static final int DEFAULT_FLAG = 0;
    public ViewBannerHolder viewBannerHolder = new ViewBannerHolder();
    public ShimmerLayout shimmerLayout;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;

    /**
     * Inflates the ads_exit layout without a root and adds it at full width and wrapped height; no
     * ad is requested until setActivity is called.
     */
    public ViewNativeExit(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.ads_exit, null);
        shimmerLayout = view.findViewById(R.id.shimmer_ad_container);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setActivity(Activity activity) {

        // findViewById searches the inflated children, so this must run after construction; the
        // activity is captured by the failure callback for the MAX fallback.
        viewBannerHolder.load(activity, findViewById(R.id.adView_container),
                new ViewBannerHolder.LoadCallback() {
                    @Override
                    public void onLoadFailed() {
                        initNativeMAX(activity);
                    }

                    @Override
                    public void onLoaded() {
                        if (shimmerLayout != null) {
                            shimmerLayout.stopShimmerAnimation();
                            shimmerLayout.setVisibility(GONE);
                        }
                    }
                }, "YOUR_NATIVE_EXIT_AD_UNIT_ID");

    }

    private void initNativeMAX(Context context) {
        ViewGroup adContainer = findViewById(R.id.applovin_ads_container);
        // The MAX unit id comes from the max_native string resource, and each fallback creates a
        // new loader that replaces any earlier one in the field.
        nativeAdLoader = new MaxNativeAdLoader(context.getString(R.string.max_native), context);
        nativeAdLoader.setNativeAdListener(new NativeExitAdListener(this, adContainer));
        try {
            // The binder maps the small layout's headline, body, advertiser, icon and
            // call-to-action views, with no media view bound. An exception while building or
            // loading is only printed, and no MAX ad is shown.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_small)
                    .setTitleTextViewId(R.id.ad_headline)
                    .setBodyTextViewId(R.id.ad_textBody)
                    .setAdvertiserTextViewId(R.id.ad_advertiser)
                    .setIconImageViewId(R.id.ad_app_icon)
                    .setCallToActionButtonId(R.id.ad_call_to_action)
                    .build();
            nativeAdLoader.loadAd(new MaxNativeAdView(binder, context));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);

        // Runs on every child removal, not only on teardown. The holder's nativeAdView is
        // destroyed when present, and the MAX ad only when both nativeAd and the loader exist.
        if (viewBannerHolder != null) {
            if (viewBannerHolder.nativeAdView != null) {
                viewBannerHolder.nativeAdView.destroy();
            }
        }

        if (nativeAd != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }

    }


}
