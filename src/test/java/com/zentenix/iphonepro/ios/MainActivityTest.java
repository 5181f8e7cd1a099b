/*
 * Robolectric tests that drive MainActivity through an ActivityController and fake its permission
 * state with ShadowSettings, the enabled_notification_listeners and enabled_accessibility_services
 * secure settings, and the static ServiceControl.connected flag. After each change the tests call
 * resume(), which pauses and resumes the same activity, and read back the permission rows' and
 * feature rows' alpha values: 1.0 means lit and 0.4 means dimmed. Started activities, services and
 * dialogs are read from Robolectric shadows. The "zentenix" preferences file is edited directly
 * before start() to choose between the rate dialog and the exit dialog.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.island3.PrefsHelper;
import app.ui.PermissionItemView;
import app.ui.PermissionPanelView;
import app.ui.dialog.RateDialog;

import com.zentenix.iphonepro.ios.ads.meme.ViewNativeExit;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;
import com.zentenix.iphonepro.ios.service.MyServiceNotification;
import com.zentenix.iphonepro.ios.service.ServiceControl;

import java.time.Duration;
import java.util.Arrays;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** The home screen: permission panel, switches, feature rows, Other card, rate and exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package part of the flattened "package/class" component strings written into the secure
     * settings and expected in the settings intents' extras.
     */
    private static final String PKG = "com.zentenix.iphonepro.ios";
    /**
     * Set by start() and reused by resume(), so a test must call start() before resume().
     */
    private ActivityController<MainActivity> controller;

    /**
     * ServiceControl.connected is static and outlives a test method; clearing it keeps a
     * grantAll() in one test from lighting the rows in the next one.
     */
    @After
    public void tearDown() {
        ServiceControl.connected = false;
    }

    private static void idle(long ms) {
        // The main looper is paused, so delayed posts such as switch animations and the rate
        // dialog's delayed finish only run when the clock is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs() {
        // Same preferences file the app uses; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("zentenix", 0);
    }

    private static Intent next() {
        // Takes the next recorded activity start off the application's queue, so each call sees a
        // later start, and null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible, and the short idle runs work
        // that those callbacks post.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(10);
        return controller.get();
    }

    /** Leaves and comes back, as after a visit to the system settings. */
    private MainActivity resume() {
        // Pausing and resuming the same instance runs the permission recheck in onResume without
        // recreating the activity, so views fetched earlier stay valid.
        controller.pause().resume();
        return controller.get();
    }

    private static void grant(boolean overlay, boolean listener, String accessibility) {
        // The overlay grant goes through the shadow. A listener grant writes the flattened service
        // component, and false writes null to clear the setting. The accessibility string is
        // written exactly as passed.
        ShadowSettings.setCanDrawOverlays(overlay);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", listener ? PKG + "/" + MyServiceNotification.class.getName() : null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_accessibility_services", accessibility);
    }

    private static void grantAll() {
        // The accessibility step is met through the connected flag, not the secure setting: the
        // panel test shows that the setting alone leaves the third row lit.
        grant(true, true, null);
        ServiceControl.connected = true;
    }

    private static String rowAlphas(MainActivity a) {
        // Joins the three row alphas into one string so a single assertEquals checks the whole
        // panel; for example "[1.0, 0.4, 0.4]" means the overlay row is the lit one.
        PermissionPanelView p = a.settingsView.permissionView;
        return Arrays.toString(new float[] {p.drawOverlayRow.getAlpha(), p.notificationRow.getAlpha(),
                p.accessibilityRow.getAlpha()});
    }

    private static String featureAlphas(MainActivity a) {
        // Order: function list, auto-hide, app, notification and position rows.
        MainActivity.SettingsLayout s = a.settingsView;
        return Arrays.toString(new float[] {s.functionList.getAlpha(), s.autoHideItem.getAlpha(), s.appItem.getAlpha(),
                s.notificationItem.getAlpha(), s.positionItem.getAlpha()});
    }

    private static void assertStarted(Class<?> screen) {
        // Consumes the next start and fails with the screen's name when nothing was started.
        Intent intent = next();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertView(String url) {
        // Consumes the next start, as assertStarted does, and checks that it is a view intent for
        // exactly this Uri.
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    /** Taps a switch and waits for its 300 ms animation. */
    private static void toggle(PermissionItemView item) {
        // The click goes to the row's toggle child, not to the row itself.
        item.toggle.performClick();
        idle(350);
    }

    @Test
    public void panelHighlightsFirstMissingPermission() {
        MainActivity a = start();
        assertEquals("[1.0, 0.4, 0.4]", rowAlphas(a));
        assertFalse(a.settingsView.allEnabled);
        assertEquals("[0.4, 0.4, 0.4, 0.4, 0.4]", featureAlphas(a));

        grant(true, false, null);
        assertEquals("[0.4, 1.0, 0.4]", rowAlphas(resume()));

        grant(true, true, null);
        assertEquals("[0.4, 0.4, 1.0]", rowAlphas(resume()));

        grant(true, true, PKG + "/" + ServiceControl.class.getName());
        assertEquals("[0.4, 0.4, 1.0]", rowAlphas(resume()));
        assertFalse(a.settingsView.allEnabled);

        // With ena_view false, the permissions alone light only the function list: the other four
        // feature rows stay at 0.4 until the view is enabled.
        prefs().edit().putBoolean("ena_view", false).commit();
        grantAll();
        resume();
        assertEquals(View.GONE, a.settingsView.permissionView.getVisibility());
        assertTrue(a.settingsView.allEnabled);
        assertEquals("[1.0, 0.4, 0.4, 0.4, 0.4]", featureAlphas(a));
        // The flag is written at once, but the rows only change on the next resume().
        PrefsHelper.setViewEnabled(a, true);
        assertEquals("[1.0, 1.0, 1.0, 1.0, 1.0]", featureAlphas(resume()));

        // The accessibility service stops: the panel comes back with its row lit.
        ServiceControl.connected = false;
        resume();
        assertEquals(View.VISIBLE, a.settingsView.permissionView.getVisibility());
        assertEquals("[0.4, 0.4, 1.0]", rowAlphas(a));
    }

    @Test
    public void permissionRowsOpenSettings() {
        MainActivity a = start();
        PermissionPanelView panel = a.settingsView.permissionView;
        for (PermissionItemView row : new PermissionItemView[] {panel.drawOverlayRow, panel.notificationRow,
                panel.accessibilityRow}) {
            // Every row carries a StateListDrawable foreground, which gives the pressed-state
            // feedback.
            assertTrue(row.getForeground() instanceof StateListDrawable);
        }
        ShadowActivity shadow = shadowOf(a);
        // A dimmed row does nothing.
        panel.notificationRow.performClick();
        assertNull(shadow.getNextStartedActivityForResult());
        assertFalse(MainActivity.interstitialShown);

        panel.drawOverlayRow.performClick();
        Intent overlay = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        assertEquals(Uri.parse("package:" + PKG), overlay.getData());
        assertTrue(MainActivity.interstitialShown);

        grant(true, false, null);
        resume();
        // interstitialShown is static and still true from the previous tap, so it is cleared here
        // so that the next assertTrue proves this tap set it.
        MainActivity.interstitialShown = false;
        panel.notificationRow.performClick();
        Intent listener = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", listener.getAction());
        // The listener settings intent names the service's flattened component in the
        // fragment-args-key extra.
        assertEquals(PKG + "/" + MyServiceNotification.class.getName(), listener.getStringExtra(":settings:fragment_args_key"));
        assertTrue(MainActivity.interstitialShown);

        grant(true, true, null);
        resume();
        MainActivity.interstitialShown = false;
        panel.accessibilityRow.performClick();
        Intent accessibility = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", accessibility.getAction());
        String key = PKG + "/" + ServiceControl.class.getName();
        assertEquals(key, accessibility.getStringExtra(":settings:fragment_args_key"));
        // The accessibility intent carries the same key twice: as a direct extra and inside the
        // show_fragment_args bundle.
        Bundle args = accessibility.getBundleExtra(":settings:show_fragment_args");
        assertEquals(key, args.getString(":settings:fragment_args_key"));
        assertTrue(MainActivity.interstitialShown);
    }

    @Test
    public void launcherResultRechecksPermissions() {
        MainActivity a = start();
        a.settingsView.permissionView.drawOverlayRow.performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("[0.4, 1.0, 0.4]", rowAlphas(a));
    }

    @Test
    public void enableSwitchNeedsPermissions() {
        prefs().edit().putBoolean("ena_view", false).commit();
        MainActivity a = start();
        toggle(a.settingsView.enableItem);
        assertFalse(a.settingsView.enableItem.toggle.checked);
        assertFalse(PrefsHelper.isViewEnabled(a));
        assertNull(shadowOf(a).getNextStartedService());

        grantAll();
        resume();
        toggle(a.settingsView.enableItem);
        assertTrue(PrefsHelper.isViewEnabled(a));
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(ServiceControl.class.getName(), service.getComponent().getClassName());
        // The enable switch sends 1; the auto-hide switch below sends 2.
        assertEquals(1, service.getIntExtra("data_notification", 0));
        assertEquals("[1.0, 1.0, 1.0, 1.0, 1.0]", featureAlphas(a));
    }

    @Test
    public void autoHideSwitchSavesAndTellsService() {
        MainActivity a = start();
        toggle(a.settingsView.autoHideItem);
        assertTrue(prefs().getBoolean("auto_hide", false));
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(ServiceControl.class.getName(), service.getComponent().getClassName());
        assertEquals(2, service.getIntExtra("data_notification", 0));
    }

    @Test
    public void featureRowsNeedPermissions() {
        MainActivity a = start();
        MainActivity.SettingsLayout s = a.settingsView;
        View[] rows = {s.appItem, s.notificationItem, s.positionItem};
        for (View row : rows) {
            row.performClick();
        }
        // A null here proves that none of the three taps made without permissions started
        // anything.
        assertNull(next());

        grantAll();
        resume();
        // Same order as rows, so each tap is checked against the screen it must open.
        Class<?>[] screens = {ActivityApp.class, ActivityNotification.class, ActivityPosition.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertStarted(screens[i]);
        }
    }

    @Test
    public void wallpaperRowOpensWallpapers() {
        // Rows in this screen use string resource ids as their view ids.
        start().findViewById(R.string.wallpaper).performClick();
        assertStarted(WallpaperActivity.class);
    }

    @Test
    public void otherCardRows() {
        MainActivity a = start();
        a.findViewById(R.string.guide).performClick();
        assertView("https://youtu.be/example-guide");
        a.findViewById(R.string.download_other_app).performClick();
        assertView("https://more-apps.example");
        a.findViewById(R.string.policy).performClick();
        assertView("https://policy.example");
        a.findViewById(R.string.rate_star).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /** Back on home → the rate dialog (5 stars, "Rate us"); taps tv_create at the given stars. */
    private MainActivity rateOnBack(float stars, String label) {
        prefs().edit().clear().commit();
        MainActivity a = start();
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RatingBar bar = dialog.findViewById(R.id.rate_bar);
        TextView create = dialog.findViewById(R.id.tv_create);
        assertEquals(5f, bar.getRating(), 0f);
        assertEquals("Rate us", create.getText().toString());
        bar.setRating(stars);
        assertEquals(label, create.getText().toString());
        // The tap closes the dialog and saves is_rate_app, but the activity only finishes once
        // about 150 ms of looper time has passed.
        create.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("is_rate_app", false));
        assertFalse(a.isFinishing());
        idle(150);
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void backShowsRateDialogThenFinishes() {
        rateOnBack(4, "Rate us");
        assertView("market://details?id=" + PKG);

        rateOnBack(3, "Feedback");
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        prefs().edit().clear().commit();
        // A fresh activity and cleared preferences again, because the earlier rateOnBack calls
        // saved is_rate_app.
        MainActivity a = start();
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backAfterRatingShowsExitDialog() {
        prefs().edit().putBoolean("is_rate_app", true).commit();
        MainActivity a = start();
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShimmerLayout shimmer = ((ViewNativeExit) dialog.findViewById(R.id.admob_view)).shimmerLayout;
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        // The auto-start setting is read by reflection from the layout's own field.
        assertTrue(ReflectionHelpers.<Boolean>getField(shimmer, "autoStart")); // shimmer_auto_start in ads_exit
        assertEquals("Exit", ResViews.text(dialog.findViewById(R.id.confirm)));
        assertEquals((int) (a.getResources().getDisplayMetrics().widthPixels * 0.9),
                dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        // Back shows a new exit dialog each time, so the latest dialog is fetched again.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }
}
