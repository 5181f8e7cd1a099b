/*
 * Custom FrameLayout that inflates a banner placeholder with a shimmer effect, adds a Google
 * Mobile Ads AdView into its container, and requests a full banner when consent allows. Both
 * constructors run the same setup. When ads cannot be requested, the shimmer is stopped and hidden
 * at once; otherwise BannerAdListener receives this view for load events.
 */
package com.zentenix.iphonepro.ios.ads.meme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zentenix.iphonepro.ios.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ads.ui.BannerAdListener;
import ads.ui.ConsentManager;

public class ViewBanner extends FrameLayout {

    public AdView adView;
    public ShimmerLayout shimmerLayout;


    public ViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAds();
    }

    public ViewBanner(Context context) {
        super(context);
        setupAds();
    }

    public final void setupAds() {
        // Inflated without a root, so the layout's own root params are ignored; addView then gives
        // it full width and wrapped height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ads_banner, null);
        FrameLayout frameLayout = view.findViewById(R.id.adView_container);
        shimmerLayout = view.findViewById(R.id.shimmer_ad_container);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The AdView is created and attached even without consent, but in that case no size is set
        // and nothing is loaded.
        adView = new AdView(getContext());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        frameLayout.addView(adView);

        if (ConsentManager.getInstance(getContext()).canRequestAds()) {

            AdRequest request = new AdRequest.Builder().build();
            AdSize adSize = AdSize.FULL_BANNER;
            adView.setAdSize(adSize);
            adView.loadAd(request);

            adView.setAdListener(new BannerAdListener(this));
        } else {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

}
