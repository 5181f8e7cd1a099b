/*
 * Handles AppLovin MAX native ad results for a ViewNativeOther. A loaded ad hides the owner's
 * default area and any listed views, and is stored on the owner. Its rendered view becomes the
 * container's only child. A failed load swaps the owner's contents for an IronSource rectangle
 * banner, whose IronSourceBannerListener hides the default area once it loads.
 */
package ads.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zentenix.iphonepro.ios.ads.meme.ViewNativeOther;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.List;
import java.util.Objects;

public final class NativeMaxAdListener extends MaxNativeAdListener {
    public final ViewNativeOther owner;
    public final List hiddenViews;
    public final ViewGroup adContainer;

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        ViewNativeOther owner = this.owner;
        Objects.requireNonNull(owner);
        ISBannerSize size = ISBannerSize.RECTANGLE;
        // Unlike the exit variant, the owner's own context must be the Activity that IronSource
        // needs; otherwise the cast throws ClassCastException.
        IronSourceBannerLayout layout = IronSource.createBanner((Activity) owner.getContext(), size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // Clearing the owner and adding at index 0 with -1, -1 (MATCH_PARENT both ways) makes the
        // banner fill the owner.
        owner.removeAllViews();
        owner.addView(layout, 0, params);
        layout.setBannerListener(new IronSourceBannerListener(owner));
        IronSource.loadBanner(layout);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        // defaultArea must be non-null here. 8 is View.GONE, so the area stops taking space.
        owner.defaultArea.setVisibility(8);
        List hiddenViews = this.hiddenViews;
        if (hiddenViews != null) {
            for (View hiddenView : (List<View>) hiddenViews) {
                if (hiddenView != null) {
                    hiddenView.setVisibility(8);
                }
            }
        }
        // The owner keeps the MaxAd. Clearing the container first leaves only one ad view in it.
        owner.nativeAd = ad;
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    public NativeMaxAdListener(ViewNativeOther owner, ViewGroup adContainer) {
        super();
        this.owner = owner;
        this.hiddenViews = null;
        this.adContainer = adContainer;
    }
}
