package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ui.dialog.RateDialog;

import com.zentenix.iphonepro.ios.ads.meme.ViewNativeExit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeBackTest {
    private static Dialog back(boolean rated) {
        RuntimeEnvironment.getApplication().getSharedPreferences("zentenix", 0).edit().putBoolean("is_rate_app", rated).commit();
        Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void unratedBackOpensRateDialog() {
        Dialog d = back(false);
        assertTrue(d instanceof RateDialog);
        RatingBar bar = d.findViewById(R.id.rate_bar);
        TextView action = d.findViewById(R.id.tv_create);
        assertEquals(5f, bar.getRating(), 0f);
        assertEquals("Rate us", action.getText().toString());
        bar.setRating(3f);
        assertEquals("Feedback", action.getText().toString());
        d.findViewById(R.id.tv_cancel).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void ratedBackOpensExitDialogWithShimmer() {
        Dialog d = back(true);
        ViewNativeExit ad = d.findViewById(R.id.admob_view);
        assertEquals(View.VISIBLE, ad.shimmerLayout.getVisibility());
        assertEquals("Exit", ResViews.text(d.findViewById(R.id.confirm)));
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
    }
}
