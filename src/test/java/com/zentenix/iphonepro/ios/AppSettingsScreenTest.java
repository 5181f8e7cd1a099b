/*
 * Opens the app settings screen and checks its default labels, then finds the °C option by its
 * drawable and checks that it carries the chosen background.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsScreenTest {
    @Test
    public void showsTimeButtonAndCelsiusChosen() {
        ActivityApp a = Robolectric.buildActivity(ActivityApp.class).setup().get();
        assertEquals("Show time: 5 sec", a.settingsView.timeShowView.getText().toString());
        assertEquals("km/h", a.settingsView.windSpeedView.getText().toString());
        // Stops at the first ImageView that shows the °C icon; reaching the end of the loop fails
        // the test.
        for (ImageView v : ResViews.all(a.getWindow().getDecorView(), ImageView.class)) {
            if (ResViews.resId(v.getDrawable()) == R.drawable.ic_temp_c) {
                assertEquals(R.drawable.bg_right_choose_setting, ResViews.resId(v.getBackground()));
                return;
            }
        }
        throw new AssertionError("no °C option");
    }
}
