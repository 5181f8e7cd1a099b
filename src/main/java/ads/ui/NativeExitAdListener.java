/*
 * Handles AppLovin MAX native ad results for the exit-screen ad view. On success it stops the
 * shimmer placeholder, hides any listed views, stores the ad on the ViewNativeExit and puts the
 * rendered view in the ad container. On failure it replaces the exit view's contents with an
 * IronSource rectangle banner. That banner's ExitBannerListener hides the shimmer once the banner
 * loads.
 */
package ads.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zentenix.iphonepro.ios.ads.meme.ViewNativeExit;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;
import java.util.Objects;

public final class NativeExitAdListener extends MaxNativeAdListener {
    public final ViewNativeExit exit;
    public final List hiddenViews;
    public final ViewGroup adContainer;

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        int defaultFlag = ViewNativeExit.DEFAULT_FLAG;
        ViewNativeExit exit = this.exit;
        Objects.requireNonNull(exit);
        ISBannerSize size = ISBannerSize.RECTANGLE;
        // IronSource needs an Activity. The exit view's context must be a ContextWrapper whose
        // base context is that Activity, or one of the casts throws ClassCastException.
        IronSourceBannerLayout layout = IronSource.createBanner((Activity) ((ContextWrapper) exit.getContext()).getBaseContext(), size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // Every child is removed, the placeholder included. The banner is then added at index 0
        // with -1, -1 (MATCH_PARENT both ways), so it fills the exit view.
        exit.removeAllViews();
        exit.addView(layout, 0, params);
        // The listener is attached before loadBanner so that it receives the load result.
        layout.setBannerListener(new ExitBannerListener(exit));
        IronSource.loadBanner(layout);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        ShimmerLayout shimmerLayout = exit.shimmerLayout;
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            // 8 is View.GONE.
            exit.shimmerLayout.setVisibility(8);
        }
        List hiddenViews = this.hiddenViews;
        if (hiddenViews != null) {
            for (View hiddenView : (List<View>) hiddenViews) {
                if (hiddenView != null) {
                    hiddenView.setVisibility(8);
                }
            }
        }
        // The exit view keeps a reference to the MaxAd. The container is cleared so only the new
        // ad view shows in it.
        exit.nativeAd = ad;
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    public NativeExitAdListener(ViewNativeExit exit, ViewGroup adContainer) {
        super();
        this.exit = exit;
        this.hiddenViews = null;
        this.adContainer = adContainer;
    }
}
