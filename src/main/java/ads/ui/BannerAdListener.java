/*
 * Hides the shimmer loading placeholder of a ViewBanner when its AdMob banner request ends. It
 * does this whether the ad loaded or failed, so the placeholder stops animating in both outcomes.
 */
package ads.ui;

import com.zentenix.iphonepro.ios.ads.meme.ViewBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class BannerAdListener extends AdListener {
    public final ViewBanner banner;

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        ShimmerLayout shimmerLayout = banner.shimmerLayout;
        // The banner may have no shimmer layout; then both callbacks only run the superclass
        // handler. Visibility 8 is View.GONE, so the placeholder also stops taking layout space.
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            banner.shimmerLayout.setVisibility(8);
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        ShimmerLayout shimmerLayout = banner.shimmerLayout;
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            banner.shimmerLayout.setVisibility(8);
        }
    }

    public BannerAdListener(ViewBanner banner) {
        super();
        this.banner = banner;
    }
}
