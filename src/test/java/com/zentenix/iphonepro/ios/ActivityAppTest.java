/*
 * Drives the settings screen ActivityApp under Robolectric. It taps its views, answers Dexter
 * permission requests by hand, and reads back the zentenix preferences and the ServiceControl
 * intents. The helpers share an order of use: a tap starts a request or a dialog, idle drains the
 * main looper, then the queued started activities and services are consumed so that each check
 * sees only what the last action caused. The tests cover the back arrow, the calendar and location
 * permission rows, the temperature toggle, and the wind and popup-time pickers.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.karumi.dexter.DexterActivity;
import com.zentenix.iphonepro.ios.service.ServiceControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.ui.ChoiceToggleView;
import app.ui.ChooseItemView;

@RunWith(RobolectricTestRunner.class)
public class ActivityAppTest {
    static final String CAL = "android.permission.READ_CALENDAR";
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * This is the same zentenix file the activity writes, so saved choices are read here directly;
     * mode 0 is MODE_PRIVATE.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("zentenix", 0);

    /**
     * Creates, starts and resumes the activity, then drains the main looper so any posted work has
     * run before assertions.
     */
    static ActivityApp open() {
        ActivityApp activity = Robolectric.buildActivity(ActivityApp.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the Dexter request the last tap started: grants what the app holds, denies the rest. */
    void answerDexter(String... asked) {
        // The last tap must have started DexterActivity, and that intent carries the permissions
        // it asks for.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            // 0 is PERMISSION_GRANTED, so anything not granted is collected for a denial result.
            if (app.checkSelfPermission(p) != 0) denied.add(p);
        }
        // When every permission is already held, no result is delivered, and the assertion below
        // still requires Dexter to finish.
        if (!denied.isEmpty()) {
            int[] results = new int[denied.size()];
            Arrays.fill(results, -1); // PERMISSION_DENIED
            dexter.onRequestPermissionsResult(42, denied.toArray(new String[0]), results);
        }
        idle();
        assertTrue(dexter.isFinishing());
        // Empties the started-activity queue so that later checks do not see this request.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the system permission request
        }
    }

    /**
     * Every settings change must start ServiceControl with action_setting_change. Consuming the
     * intent here lets the next call see only the next start.
     */
    void assertServiceTold() {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ServiceControl.class.getName(), service.getComponent().getClassName());
        assertEquals("action_setting_change", service.getAction());
    }

    /**
     * Walks the view tree depth first and collects ChooseItemView rows in layout order. It does
     * not descend into a row once found.
     */
    static List<ChooseItemView> rows(View view, List<ChooseItemView> out) {
        if (view instanceof ChooseItemView) {
            out.add((ChooseItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void backArrowFinishes() {
        ActivityApp activity = open();
        ActivityApp.SettingsView settings = activity.settingsView;
        // With nothing saved, the screen shows km/h for wind, a dimmed update-location button and
        // a popup time of 5 seconds.
        assertEquals("km/h", settings.windSpeedView.getText().toString());
        assertEquals(0.4f, settings.updateLocationView.getAlpha(), 0f);
        assertEquals(activity.getString(R.string.time_show_dynamic) + ": 5 " + activity.getString(R.string.seconds),
                settings.timeShowView.getText().toString());
        // Child 0 of the settings view acts as the back arrow.
        settings.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void calendarGrantDimsButton() {
        ActivityApp.SettingsView settings = open().settingsView;
        View grant = settings.calendarRow.actionView;
        // The first request is denied, so the grant button stays fully opaque.
        grant.performClick();
        answerDexter(CAL);
        assertEquals(1.0f, grant.getAlpha(), 0f);

        grant.performClick();
        // Once the permission is granted, the same flow dims the button to 0.4.
        shadowOf(app).grantPermissions(CAL);
        answerDexter(CAL);
        assertEquals(0.4f, grant.getAlpha(), 0f);

        grant.performClick();
        // While the permission is held, a tap starts no further Dexter request.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void calendarRowFollowsGrantedPermission() {
        shadowOf(app).grantPermissions(CAL);
        ActivityController<ActivityApp> controller = Robolectric.buildActivity(ActivityApp.class).setup();
        // Alpha is recomputed on resume, so revoking the permission behind the activity's back
        // restores full opacity after a pause and resume.
        assertEquals(0.4f, controller.get().settingsView.calendarRow.actionView.getAlpha(), 0f);
        shadowOf(app).denyPermissions(CAL);
        controller.pause().resume();
        assertEquals(1.0f, controller.get().settingsView.calendarRow.actionView.getAlpha(), 0f);
    }

    @Test
    public void locationGrantRefreshesAndFetches() {
        // Location is enabled with the network provider on, so that a fetch is able to start.
        shadowOf((LocationManager) app.getSystemService("location")).setLocationEnabled(true);
        shadowOf((LocationManager) app.getSystemService("location")).setProviderEnabled("network", true);
        ActivityApp.SettingsView settings = open().settingsView;
        View grant = settings.locationRow.actionView;

        // With only fine location granted, the row stays active, update-location stays dimmed and
        // no loading dialog shows, so both permissions are required.
        shadowOf(app).grantPermissions(FINE);
        grant.performClick();
        answerDexter(FINE, COARSE);
        assertEquals(1.0f, grant.getAlpha(), 0f);
        assertEquals(0.4f, settings.updateLocationView.getAlpha(), 0f);
        assertFalse(settings.loadingDialog.isShowing());

        grant.performClick();
        // With both permissions granted, the row dims, update-location becomes active and the
        // loading dialog is showing.
        shadowOf(app).grantPermissions(COARSE);
        answerDexter(FINE, COARSE);
        assertEquals(0.4f, grant.getAlpha(), 0f);
        assertEquals(1.0f, settings.updateLocationView.getAlpha(), 0f);
        assertTrue(settings.loadingDialog.isShowing());
    }

    @Test
    public void temperatureUnitSavedAndSent() {
        ActivityApp.SettingsView settings = open().settingsView;
        // The first child of settings child 3 is the temperature toggle.
        ChoiceToggleView temp = (ChoiceToggleView) ((ViewGroup) settings.getChildAt(3)).getChildAt(0);

        // Option 0 stores false under temp_value and is drawn selected, with a white SRC_ATOP tint
        // and the bg_left_choose_setting background.
        temp.options[0].performClick();
        assertFalse(prefs.getBoolean("temp_value", true));
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), temp.options[0].getColorFilter());
        assertEquals(R.drawable.bg_left_choose_setting, shadowOf(temp.options[0].getBackground()).getCreatedFromResId());
        assertServiceTold();

        // Option 1 stores true, and every tap starts the service again.
        temp.options[1].performClick();
        assertTrue(prefs.getBoolean("temp_value", false));
        assertServiceTold();
    }

    @Test
    public void windUnitPickSavesLabelsSendsCloses() {
        ActivityApp.SettingsView settings = open().settingsView;
        // Tapping the wind label opens a dialog with one row per speed unit, three in all.
        settings.windSpeedView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<ChooseItemView> rows = rows(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(PrefsHelper.getSpeedUnit(i), rows.get(i).title.getText().toString());
            // Only the saved index, 0 when nothing is saved, shows its check mark.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, rows.get(i).check.getVisibility());
        }
        assertEquals("mph", PrefsHelper.getSpeedUnit(2));

        // Picking row 2 saves 2 under wind_speed, relabels the view as mph, notifies the service
        // and closes the dialog.
        rows.get(2).performClick();
        assertEquals(2, prefs.getInt("wind_speed", 0));
        assertEquals("mph", settings.windSpeedView.getText().toString());
        assertServiceTold();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupTimePickSavesLabelsSendsCloses() {
        ActivityApp activity = open();
        ActivityApp.SettingsView settings = activity.settingsView;
        settings.timeShowView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<ChooseItemView> rows = rows(dialog.getWindow().getDecorView(), new ArrayList<>());
        // There are ten rows, running from 5 seconds at index 0 to 20 minutes at index 9, and only
        // the saved index 0 is checked.
        assertEquals(10, rows.size());
        assertEquals("5 " + activity.getString(R.string.seconds), rows.get(0).title.getText().toString());
        assertEquals("20 " + activity.getString(R.string.minute), rows.get(9).title.getText().toString());
        assertEquals(View.VISIBLE, rows.get(0).check.getVisibility());
        assertEquals(View.GONE, rows.get(3).check.getVisibility());

        // Picking row 3 goes through the popup-time choice listener, which saves the index before
        // the label is rebuilt.
        rows.get(3).performClick();
        assertEquals(3, prefs.getInt("time_show_dynamic", 0));
        // The expected label is built through the same getDelayMillis and formatTimeLabel path
        // that is used for index 3.
        assertEquals(activity.getString(R.string.time_show_dynamic) + ": "
                + UiUtils.formatTimeLabel(activity, PrefsHelper.getDelayMillis(3)), settings.timeShowView.getText().toString());
        assertServiceTold();
        assertFalse(dialog.isShowing());
    }
}
