/*
 * Checks the auto-hide path of the island overlay, using the IslandTestBase helpers for prefs,
 * services, posting and looper idling. With auto_hide on and a saved weather item, the island
 * first shows two views on the left. After about three seconds that content is cleared while the
 * window stays attached, and about a second later the window is removed. A new chat notification
 * then adds the window again and shows that notification's icon.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.island3.PrefsHelper;

import org.junit.Test;

public class AutoHideTest extends IslandTestBase {
    @Test
    public void contentClearedThenWindowRemovedNextNotificationShows() {
        // The preference is committed before connect so the service reads auto_hide as true.
        prefs.edit().putBoolean("auto_hide", true).commit();
        PrefsHelper.saveWeather(app, WeatherIslandTest.item(1, 2, "X"));
        listen("com.example.chat");
        connect();
        island.rescheduleShow();
        idle(600);
        assertEquals(2, island.content.leftContainer.getChildCount());
        long start = SystemClock.uptimeMillis();
        // Polls in 50 ms steps of looper time, for at most 5 s, until the left side is empty.
        while (island.content.leftContainer.getChildCount() > 0 && SystemClock.uptimeMillis() - start < 5000) {
            idle(50);
        }
        // Content must stay for at least about 2.9 s before it clears.
        assertTrue(SystemClock.uptimeMillis() - start >= 2900);
        assertEquals(0, island.content.leftContainer.getChildCount());
        assertTrue(island.attached);
        // The window is still attached right after the content clears and is only removed after
        // another second.
        idle(1000);
        assertFalse(island.attached);
        assertTrue(windows().isEmpty());

        post("com.example.chat", "Hi");
        assertEquals(1, windows().size());
        assertSame(island.notificationPanel.firstIcon, island.content.leftContainer.getChildAt(0));
    }
}
