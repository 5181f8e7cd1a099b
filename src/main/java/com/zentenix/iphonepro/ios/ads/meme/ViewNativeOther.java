/*
 * Native ad view for other screens, using the same fallback as ViewNativeExit. A ViewBannerHolder
 * load into adView_container comes first; if that fails, an AppLovin MAX native ad is requested
 * using the larger max_native layout with a media view. A default area from layout_ads_other stays
 * visible until the first-step ad loads, and removing a child destroys whichever ads are held.
 */
package com.zentenix.iphonepro.ios.ads.meme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.zentenix.iphonepro.ios.R;

import ads.ui.NativeMaxAdListener;

@SuppressLint("WrongConstant")
public final class ViewNativeOther extends FrameLayout {
    public View defaultArea;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    public ViewBannerHolder viewBannerHolder = new ViewBannerHolder();

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);

        if (viewBannerHolder != null) {
            if (viewBannerHolder.nativeAdView != null) {
                viewBannerHolder.nativeAdView.destroy();
            }
        }

        if (nativeAd != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }
    }

    /**
     * Only a Context constructor exists, so the view is built in code; inflating from XML would
     * need a (Context, AttributeSet) constructor.
     */
    public ViewNativeOther(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ads_other, null);
        defaultArea = view.findViewById(R.id.ads_area_default);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setActivity(Activity activity) {
        // On success the default area is hidden, and on failure the captured activity is handed to
        // the MAX fallback.
        viewBannerHolder.load(activity, findViewById(R.id.adView_container), new ViewBannerHolder.LoadCallback() {
            @Override
            public void onLoadFailed() {
                initNativeMAX(activity);
            }

            @Override
            public void onLoaded() {
                defaultArea.setVisibility(View.GONE);
            }
        }, "YOUR_NATIVE_OTHER_AD_UNIT_ID");
    }

    private void initNativeMAX(Context context) {
        ViewGroup adContainer = findViewById(R.id.applovin_ads_container);
        nativeAdLoader = new MaxNativeAdLoader(context.getString(R.string.max_native), context);
        // NativeMaxAdListener gets this view and the container, and each fallback creates a fresh
        // loader.
        nativeAdLoader.setNativeAdListener(new NativeMaxAdListener(this, adContainer));
        try {
            // Unlike the exit view, media_view_container is bound here, so the max_native layout
            // must contain it. Exceptions are only printed and leave the default area showing.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native)
                    .setTitleTextViewId(R.id.ad_headline)
                    .setBodyTextViewId(R.id.ad_textBody)
                    .setAdvertiserTextViewId(R.id.ad_advertiser)
                    .setIconImageViewId(R.id.ad_app_icon)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setCallToActionButtonId(R.id.ad_call_to_action)
                    .build();
            nativeAdLoader.loadAd(new MaxNativeAdView(binder, context));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
