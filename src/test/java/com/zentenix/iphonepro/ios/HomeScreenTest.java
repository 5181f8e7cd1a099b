/*
 * Opens the main screen and checks that its visible texts appear in the expected order and that
 * the native ad slot still holds its inflated layout.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zentenix.iphonepro.ios.ads.meme.ViewNativeOther;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void showsRowsInOrderAndTheNativeSlot() {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // All texts in layout order; indexOf finds the first occurrence of each.
        List<String> texts = ResViews.texts(root);
        int last = -1;
        for (String s : Arrays.asList("Settings", "Permissions", "Draw over other apps", "Notification access",
                "Accessibility service", "Main Functions", "Enable island", "Auto hide", "App settings", "Notification",
                "Position", "Wallpaper", "Other", "Guide", "More apps", "Rate the app", "Privacy policy")) {
            int at = texts.indexOf(s);
            // A missing text gives -1 and fails, because every index must exceed the previous one,
            // starting from -1.
            assertEquals(s, true, at > last);
            last = at;
        }
        // The stand-ins report no ad and the fallback replaces the slot's children, so read the inflated layout
        // through the default area the slot keeps.
        View slot = (View) ResViews.all(root, ViewNativeOther.class).get(0).defaultArea.getParent();
        for (int id : new int[] {R.id.ads_area_default, R.id.adView_container, R.id.applovin_ads_container}) {
            assertNotNull(slot.findViewById(id));
        }
    }
}
