/*
 * Relays a banner ad's load result to a ViewBannerHolder.LoadCallback and, on success, reveals the
 * containers around the ad's view group.
 */
package com.zentenix.iphonepro.ios.ads.meme;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {
    public final ViewBannerHolder.LoadCallback callback;
    public final ViewGroup group;

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (callback != null) {
            callback.onLoaded();
        }
        // Expects group to sit two levels below View ancestors, and both are made visible after
        // the callback runs; an ancestor that is not a View makes the casts throw.
        View parent = (View) group.getParent();
        parent.setVisibility(View.VISIBLE);
        ((View) group.getParent().getParent()).setVisibility(View.VISIBLE);
    }

    public AdLoadListener(ViewBannerHolder.LoadCallback callback, ViewGroup group) {
        this.callback = callback;
        this.group = group;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (callback != null) {
            callback.onLoadFailed();
        }
    }
}
