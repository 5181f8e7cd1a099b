/*
 * Tests the notification-apps screen against a seeded launcher with two entries and the
 * arr_notification_save JSON list. Loading runs on a separate thread and reports back through the
 * main looper, so the helpers poll and drain the looper before checking rows. Switch taps must
 * save the package list, restart MyServiceNotification with action_notification, and refresh the
 * rows. The last tests cover a screen finished mid-load and the back arrows of this screen and of
 * ActivityPosition.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.island3.PrefsHelper;
import app.ui.RowItemView;
import com.zentenix.iphonepro.ios.service.MyServiceNotification;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notification-apps screen: launcher rows, per-app and all-or-none switches, back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNotificationTest {
    /**
     * OWN is this app's package and OTHER is a second launcher entry.
     */
    static final String OWN = "com.zentenix.iphonepro.ios", OTHER = "com.example.other";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part: the device's launcher lists this app and one other. */
    @Before
    public void seedLauncher() {
        // Registers two launcher entries labelled Island and Other, so a full load shows exactly
        // two rows.
        Start.seed(app, OWN, ActivitySplash.class.getName(), "Island");
        Start.seed(app, OTHER, OTHER + ".Main", "Other");
    }

    /**
     * Polls up to 500 times, 10 ms apart, which is about 5 seconds, draining the main looper each
     * time so the loader's message is handled. It fails if the condition never holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * commit writes synchronously, so the list is in place before the next activity reads it.
     */
    private void save(String json) {
        app.getSharedPreferences("zentenix", 0).edit().putString("arr_notification_save", json).commit();
    }

    private String saved() {
        return app.getSharedPreferences("zentenix", 0).getString("arr_notification_save", null);
    }

    /**
     * The screen's root view is the first child of the content frame.
     */
    private static ActivityNotification.NotificationView view(Activity activity) {
        return (ActivityNotification.NotificationView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the screen and waits for the loader thread and its message. */
    private ActivityNotification.NotificationView load() throws InterruptedException {
        ActivityNotification.NotificationView view = view(Robolectric.buildActivity(ActivityNotification.class).setup().get());
        // Loading counts as done when the dialog is hidden and the list, which is child 2, holds
        // both rows.
        waitFor(() -> !view.loadingDialog.isShowing() && ((RecyclerView) view.getChildAt(2)).getChildCount() == 2);
        return view;
    }

    /** The row labelled {@code label}; the launcher's order is not fixed. */
    private static RowItemView row(ActivityNotification.NotificationView view, String label) {
        RecyclerView list = (RecyclerView) view.getChildAt(2);
        for (int i = 0; i < list.getChildCount(); i++) {
            RowItemView row = (RowItemView) list.getChildAt(i);
            if (row.title.getText().toString().equals(label)) {
                return row;
            }
        }
        // Fails loudly when no row carries the label, instead of returning null.
        throw new AssertionError("no row " + label);
    }

    /** Taps a switch and lets its 300 ms animation and the list refresh run. */
    private static void tap(android.view.View toggle) {
        toggle.performClick();
        // 400 ms covers the 300 ms animation with some margin, so the refresh it posts has also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Consumes the next started service, so each change must produce exactly one listener restart.
     */
    private void assertListenerReloaded() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(MyServiceNotification.class.getName(), intent.getComponent().getClassName());
        assertEquals("action_notification", intent.getAction());
    }

    @Test
    public void listsLauncherAppsWithSavedState() throws Exception {
        // With only OTHER saved, Island loads unchecked, Other loads checked and the all switch
        // loads off.
        save("[\"" + OTHER + "\"]");
        ActivityNotification.NotificationView view = load();
        assertEquals(app.getString(R.string.loading_o), view.loadingDialog.messageView.getText().toString());
        assertNotNull(row(view, "Island").icon.getDrawable());
        assertFalse(row(view, "Island").status.checked);
        assertTrue(row(view, "Other").status.checked);
        assertFalse(view.toggleSwitch.checked);

        // With both packages saved, the top switch loads on.
        save("[\"" + OWN + "\",\"" + OTHER + "\"]");
        assertTrue(load().toggleSwitch.checked);
    }

    @Test
    public void rowSwitchSavesPackageAndReloadsListener() throws Exception {
        ActivityNotification.NotificationView view = load();
        tap(row(view, "Other").status);
        // The saved JSON array holds just the package name, and PrefsHelper reads the same list
        // back.
        assertEquals("[\"" + OTHER + "\"]", saved());
        assertListenerReloaded();
        assertEquals(Arrays.asList(OTHER), PrefsHelper.loadNotificationSaves(app));

        tap(row(view, "Other").status);
        // Turning the switch off leaves an empty array rather than removing the value.
        assertEquals("[]", saved());
        assertListenerReloaded();
        assertEquals(Collections.emptyList(), PrefsHelper.loadNotificationSaves(app));
    }

    @Test
    public void topSwitchSelectsAllOrNone() throws Exception {
        save("[\"" + OTHER + "\"]");
        ActivityNotification.NotificationView view = load();
        // With one of two selected, the top switch selects every row. Sets are compared because
        // the saved order is not fixed.
        tap(view.toggleSwitch);
        assertEquals(new HashSet<>(Arrays.asList(OWN, OTHER)), new HashSet<>(PrefsHelper.loadNotificationSaves(app)));
        assertListenerReloaded();
        assertTrue(row(view, "Island").status.checked && row(view, "Other").status.checked);

        // A second tap clears every selection and saves an empty array.
        tap(view.toggleSwitch);
        assertEquals("[]", saved());
        assertListenerReloaded();
        assertFalse(row(view, "Island").status.checked || row(view, "Other").status.checked);
    }

    @Test
    public void closingDuringLoadSkipsRefresh() throws Exception {
        save("[\"" + OWN + "\",\"" + OTHER + "\"]");
        // Only created, never started or resumed, and finished at once, so the loader completes
        // after the activity is already finishing.
        ActivityController<ActivityNotification> controller = Robolectric.buildActivity(ActivityNotification.class).create();
        ActivityNotification.NotificationView view = view(controller.get());
        controller.get().finish();
        // The list filling to two entries shows that the loader thread still ran.
        waitFor(() -> view.notifications.size() == 2);
        // The pause and drain let any posted refresh run. Because the activity is finishing, the
        // dialog stays up, the switch stays off and no rows appear.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.loadingDialog.isShowing());
        assertFalse(view.toggleSwitch.checked);
        assertEquals(0, ((RecyclerView) view.getChildAt(2)).getChildCount());
    }

    @Test
    public void backArrowsFinishBothScreens() {
        // Child 0 of the screen's view is the header, and its own child 0 is the back arrow.
        ActivityNotification notification = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        ((ViewGroup) view(notification).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(notification.isFinishing());

        ActivityPosition position = Robolectric.buildActivity(ActivityPosition.class).setup().get();
        // ActivityPositionTest's helper locates that screen's back arrow.
        ActivityPositionTest.backArrow(position).performClick();
        assertTrue(position.isFinishing());
    }
}
