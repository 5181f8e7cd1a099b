/*
 * Checks the banner slot's shimmer placeholder against consent state. With no ConsentManager
 * instance, the banner hides its shimmer at construction. After a consent update has been
 * processed, the shimmer starts visible and set to auto-start, and the failed banner load then
 * stops and hides it.
 */
package com.zentenix.iphonepro.ios;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zentenix.iphonepro.ios.ads.meme.ViewBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ads.ui.ConsentManager;

@RunWith(RobolectricTestRunner.class)
public class AdSlotPlaceholderTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Clearing the singleton makes each test start with no consent known.
        ConsentManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void assertStoppedAndGone(ViewBanner banner) {
        // Reads the shimmer's private animation flag, because visibility alone does not show
        // whether the animation stopped.
        assertEquals(View.GONE, banner.shimmerLayout.getVisibility());
        assertFalse(ReflectionHelpers.<Boolean>getField(banner.shimmerLayout, "isAnimationStarted"));
    }

    @Test
    public void withoutConsentShimmerIsGoneAtOnce() {
        assertStoppedAndGone(new ViewBanner(activity));
    }

    @Test
    public void failedBannerLoadStopsAndHidesShimmer() {
        // Runs a consent update with an empty success callback, then idles so it completes before
        // the banner is built.
        ConsentManager.getInstance(activity).consentInfo.requestUpdate(activity, null, () -> { }, null);
        shadowOf(getMainLooper()).idle();
        ViewBanner banner = new ViewBanner(activity);
        assertEquals(View.VISIBLE, banner.shimmerLayout.getVisibility());
        assertTrue(ReflectionHelpers.<Boolean>getField(banner.shimmerLayout, "autoStart")); // shimmer_auto_start in layout_ads_banner
        // This idle delivers the failed banner load.
        shadowOf(getMainLooper()).idle();
        assertStoppedAndGone(banner);
    }
}
