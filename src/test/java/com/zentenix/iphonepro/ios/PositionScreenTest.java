package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.ui.SeekBarRowView;

import com.zentenix.iphonepro.ios.service.ServiceControl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PositionScreenTest {
    private final ActivityPosition a = Robolectric.buildActivity(ActivityPosition.class).setup().get();
    private final SharedPreferences prefs = a.getSharedPreferences("zentenix", 0);

    private SeekBarRowView row(int title) {
        for (SeekBarRowView r : ResViews.all(a.getWindow().getDecorView(), SeekBarRowView.class)) {
            if (r.getTitle() == title) return r;
        }
        throw new AssertionError();
    }

    @Test
    public void radiosAreExclusiveAndSaveTheMode() {
        RadioButton left = a.findViewById(R.id.rb_left), center = a.findViewById(R.id.rb_center), right = a.findViewById(R.id.rv_right);
        assertTrue(center.isChecked());
        assertEquals(View.GONE, row(R.string.x).getVisibility());
        left.performClick();
        assertTrue(left.isChecked());
        assertFalse(center.isChecked() || right.isChecked());
        assertEquals(0, prefs.getInt("location_dynamic", -1));
        assertEquals(View.VISIBLE, row(R.string.x).getVisibility());
        right.performClick();
        assertFalse(left.isChecked() || center.isChecked());
        assertEquals(2, prefs.getInt("location_dynamic", -1));
    }

    @Test
    public void moreOnWidthSendsPreviewThenCommit() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedService() != null) { }
        for (ImageView v : ResViews.all(row(R.string.width), ImageView.class)) {
            if (ResViews.resId(v.getDrawable()) == R.drawable.ic_up) v.performClick();
        }
        List<Integer> commands = new ArrayList<>();
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            assertEquals(ServiceControl.class.getName(), i.getComponent().getClassName());
            commands.add(i.getIntExtra("data_notification", -1));
        }
        assertEquals(List.of(3, 9), commands);
        assertTrue(prefs.contains("width_dynamic"));
    }
}
