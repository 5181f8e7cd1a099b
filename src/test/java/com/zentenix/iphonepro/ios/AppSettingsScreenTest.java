package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsScreenTest {
    @Test
    public void showsTimeButtonAndCelsiusChosen() {
        ActivityApp a = Robolectric.buildActivity(ActivityApp.class).setup().get();
        assertEquals("Show time: 5 sec", a.settingsView.timeShowView.getText().toString());
        assertEquals("km/h", a.settingsView.windSpeedView.getText().toString());
        for (ImageView v : ResViews.all(a.getWindow().getDecorView(), ImageView.class)) {
            if (ResViews.resId(v.getDrawable()) == R.drawable.ic_temp_c) {
                assertEquals(R.drawable.bg_right_choose_setting, ResViews.resId(v.getBackground()));
                return;
            }
        }
        throw new AssertionError("no °C option");
    }

    @Test
    public void updateWithLocationOffAsksToTurnItOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager lm = (LocationManager) app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityApp a = Robolectric.buildActivity(ActivityApp.class).setup().get();
        a.settingsView.updateLocationView.performClick();
        assertTrue(ResViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList(
                "Turn on location", "Location is off. Turn it on and try again.", "Try again", "Cancel")));
    }
}
