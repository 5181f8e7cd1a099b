/*
 * Checks that opening ActivityNotification shows a LoadingDialog straight away, during setup(),
 * and that the dialog shows the loading text and the drawable made from ic_loading, both read back
 * through ResViews.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;

import app.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {
    @Test
    public void loadingDialogShowsSpinnerAndText() {
        Robolectric.buildActivity(ActivityNotification.class).setup();
        // The first dialog shown in this test; with none shown, get(0) throws.
        Dialog d = ShadowDialog.getShownDialogs().get(0);
        assertTrue(d instanceof LoadingDialog);
        assertEquals("Loading…", ResViews.text(d.findViewById(R.id.tv_loading)));
        // Compares the drawable's source resource id, which works even though the drawable has no
        // stable identity.
        assertEquals(R.drawable.ic_loading, ResViews.resId(((ImageView) d.findViewById(R.id.im_load)).getDrawable()));
    }
}
