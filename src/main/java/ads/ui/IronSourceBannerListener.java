/*
 * Receives IronSource banner events for a ViewNativeOther that fell back from an AppLovin native
 * ad. A successful load hides the owner's default area, and every other event is ignored.
 */
package ads.ui;

import android.view.View;

import com.zentenix.iphonepro.ios.ads.meme.ViewNativeOther;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class IronSourceBannerListener implements BannerListener {
    public final ViewNativeOther owner;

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
        // defaultArea is used with no null check, so the owner must have it set before a banner
        // can load.
        owner.defaultArea.setVisibility(View.GONE);
    }

    @Override
    public final void onBannerAdScreenDismissed() {
    }

    @Override
    public final void onBannerAdScreenPresented() {
    }

    public IronSourceBannerListener(ViewNativeOther owner) {
        this.owner = owner;
    }
}
