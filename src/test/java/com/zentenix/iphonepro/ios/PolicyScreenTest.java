package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyScreenTest {
    @Test
    public void okShowsTheConsentOverlay() {
        ActivityPolicy a = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        assertEquals("Privacy policy", ResViews.text(a.findViewById(R.id.tv_policy)));
        assertEquals("OK", ResViews.text(a.findViewById(R.id.tv_ok)));
        View overlay = a.findViewById(R.id.dialog_policy);
        assertEquals(View.GONE, overlay.getVisibility());
        a.findViewById(R.id.tv_ok).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }
}
