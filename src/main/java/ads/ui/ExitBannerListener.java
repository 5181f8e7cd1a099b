/*
 * Receives IronSource banner events for the exit-screen view that NativeExitAdListener falls back
 * to. Only a successful load has an effect: it stops and hides the exit view's shimmer
 * placeholder. Every other event is left empty.
 */
package ads.ui;

import android.view.View;

import com.zentenix.iphonepro.ios.ads.meme.ViewNativeExit;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ExitBannerListener implements BannerListener {
    public final ViewNativeExit exit;

    @Override
    public final void onBannerAdClicked() {
    }

    @Override
    public final void onBannerAdLeftApplication() {
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError error) {
    }

    @Override
    public final void onBannerAdLoaded() {
        ShimmerLayout shimmerLayout = exit.shimmerLayout;
        // Covers an exit view with no shimmer placeholder. GONE also removes the placeholder from
        // layout.
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            exit.shimmerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBannerAdScreenDismissed() {
    }

    @Override
    public final void onBannerAdScreenPresented() {
    }

    public ExitBannerListener(ViewNativeExit exit) {
        this.exit = exit;
    }
}
