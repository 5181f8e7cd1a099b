/*
 * Shows a loaded AdMob native ad. It inflates the admob_native_main layout into a NativeAdView
 * stored on the ViewBannerHolder, fills it from the ad, and puts it into the container as the only
 * child.
 */
package ads.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.zentenix.iphonepro.ios.R;
import com.zentenix.iphonepro.ios.ads.meme.ViewBannerHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewBannerHolder holder;
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdLoadedListener(ViewBannerHolder holder, Activity activity, ViewGroup container) {
        this.holder = holder;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        ViewBannerHolder holder = this.holder;
        Activity activity = this.activity;
        ViewGroup container = this.container;
        // Fails with NullPointerException before anything is inflated if no holder was supplied.
        Objects.requireNonNull(holder);
        // The view is inflated with a null parent, so the container's layout params apply when it
        // is added. The holder keeps this view even if filling it fails.
        NativeAdView view = holder.nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_main, null);
        try {
            ViewBannerHolder.populateNativeAdView(ad, view);
            // Clearing first makes the ad view the container's only child, replacing any earlier
            // content. If filling the view throws, this swap is skipped and the exception is only
            // printed.
            container.removeAllViews();
            container.addView(holder.nativeAdView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
