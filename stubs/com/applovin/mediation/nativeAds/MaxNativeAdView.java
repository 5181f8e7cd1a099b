// Stand-in for the AppLovin MAX SDK's MaxNativeAdView: no ad server here; a plain empty frame.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    /**
     * The binder is ignored here; MAX lays its views out from it.
     */
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }
}
