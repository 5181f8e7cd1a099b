/*
 * Robolectric tests for the text labels used for elapsed times, month names and notification post
 * times. posted() wraps a post time in a minimal StatusBarNotification, hands it to a
 * NotificationView2 and returns the text shown in its time view. daysAgoAt905 gives timestamps at
 * 09:05 on earlier days, which reach the "Yesterday" and full-date branches. The expected strings
 * depend on the real clock, so each assertion builds its expected text from the current time.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.island3.UiUtils;
import app.notification.NotificationView2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeAndDateLabelsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String posted(long time) {
        NotificationView2 view = new NotificationView2(app);
        // Only the final argument, the post time, changes between calls; the rest is a fixed
        // notification with id 1 from this app's own package.
        view.setNotification(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 1, null, 0, 0, 0,
                new Notification(), Process.myUserHandle(), time));
        return view.timeView.getText().toString();
    }

    private static long daysAgoAt905(int days) {
        Calendar c = Calendar.getInstance();
        // The day is moved back first and the clock time set after, while seconds and milliseconds
        // keep their current values; days = 1 gives yesterday at 09:05:ss.
        c.add(Calendar.DAY_OF_YEAR, -days);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 5);
        return c.getTimeInMillis();
    }

    @Test
    public void timeLabels() {
        // Values are truncated, not rounded: 59999 ms is 59.999 s and shows "59 sec", and 90000 ms
        // is 1.5 min and shows "1 min".
        assertEquals("59 sec", UiUtils.formatTimeLabel(app, 59999));
        assertEquals("1 min", UiUtils.formatTimeLabel(app, 90000));
    }

    @Test
    public void monthNames() {
        assertEquals("Jan", UiUtils.getMonthName(app, 0));
        // Index 11 is December, and the out-of-range indexes 12 and -1 are also expected to give
        // "Dec".
        for (int m : new int[] {11, 12, -1}) assertEquals("Dec", UiUtils.getMonthName(app, m));
    }

    @Test
    public void notificationTimes() {
        long now = System.currentTimeMillis();
        // 30 s ago is expected to read "now", while 2 min ago reads "2min ago".
        assertEquals("now", posted(now - 30000));
        assertEquals("2min ago", posted(now - 120000));
        // A minute before this clock hour began: still minutes, not "1h", while under an hour.
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        // The time is one minute before the start of the current clock hour. For example, at
        // 13:00:30 this is 12:59:00, so elapsed is 90 s and the label is "1min ago"; at 13:20
        // elapsed is 21 min and the label is "21min ago".
        long lastHour = hour.getTimeInMillis() - 60000;
        long elapsed = System.currentTimeMillis() - lastHour;
        assertEquals(elapsed < 3600000 ? elapsed / 60000 + "min ago" : "1h ago", posted(lastHour));
        assertEquals("Yesterday 09:05", posted(daysAgoAt905(1)));
        long old = daysAgoAt905(10);
        // Ten days back is past the "Yesterday" case, so the label is the full weekday, day, month
        // and time, formatted with US names.
        assertEquals(new SimpleDateFormat("EEEE, d MMMM HH:mm", Locale.US).format(old), posted(old));
    }
}
