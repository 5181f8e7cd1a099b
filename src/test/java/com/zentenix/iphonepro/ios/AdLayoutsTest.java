/*
 * Checks that native ad layouts inflate and carry the view ids that ad binding looks up. One test
 * feeds a NativeAd with three overridden getters through NativeAdLoadedListener and reads the
 * texts back from the container. The other inflates both max layouts without a parent and checks
 * that each bound id has the expected widget type.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.ui.NativeAdLoadedListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zentenix.iphonepro.ios.ads.meme.ViewBannerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutsTest {
    /**
     * One set-up Activity supplies the context for inflation in both tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadedNativeAdIsInflatedIntoItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        // Only the headline, body and call to action are given; the other getters keep their
        // defaults.
        new NativeAdLoadedListener(new ViewBannerHolder(), activity, container).onNativeAdLoaded(new NativeAd() {
            public String getHeadline() { return "Head"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Go"; }
        });
        // The listener adds the NativeAdView as the container's first child.
        View ad = container.getChildAt(0);
        assertTrue(ad instanceof NativeAdView);
        assertEquals("Head", ResViews.text(ad.findViewById(R.id.ad_headline)));
        assertEquals("Go", ResViews.text(ad.findViewById(R.id.ad_call_to_action)));
    }

    @Test
    public void maxLayoutsHoldTheBoundIds() {
        for (int layout : new int[] {R.layout.max_native, R.layout.max_native_small}) {
            View v = LayoutInflater.from(activity).inflate(layout, null);
            assertTrue(v.findViewById(R.id.ad_headline) instanceof TextView);
            assertTrue(v.findViewById(R.id.ad_textBody) instanceof TextView);
            assertTrue(v.findViewById(R.id.ad_advertiser) instanceof TextView);
            assertTrue(v.findViewById(R.id.ad_app_icon) instanceof ImageView);
            assertTrue(v.findViewById(R.id.ad_call_to_action) instanceof Button);
            // Only the large layout has a FrameLayout media container; in the small one that id is
            // missing or is another type.
            assertEquals(layout == R.layout.max_native, v.findViewById(R.id.media_view_container) instanceof FrameLayout);
        }
    }
}
