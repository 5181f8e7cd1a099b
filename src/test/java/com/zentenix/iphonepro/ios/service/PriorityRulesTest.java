/*
 * Checks the island's priority list and hide timing. activeIds stays sorted with no duplicates,
 * and its head decides what the pill shows. Each head has its own hide delay, and a deskclock
 * custom view cancels the hide. delayFor replaces the list with one priority and runs the show
 * directly to read the delay.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.widget.RemoteViews;

import org.junit.Test;

import java.util.Arrays;

public class PriorityRulesTest extends IslandTestBase {
    private int delayFor(int priority) {
        island.activeIds.clear();
        island.activeIds.add(priority);
        // Run synchronously, so autoHideDelay is read without idling the looper.
        island.showRunnable.run();
        return island.autoHideDelay;
    }

    @Test
    public void activeIdsSortedUniqueAndHeadPicksContent() {
        listen("com.example.chat", MapsPanelTest.MAPS);
        connect();
        for (int p : new int[]{300, 60, 0, 200, 60, 100, 50}) {
            island.addPriority(p);
        }
        // The duplicate 60 is kept once, and 1000 appears though no test added it, so connect is
        // expected to have added it.
        assertEquals(Arrays.asList(0, 50, 60, 100, 200, 300, 1000), island.activeIds);
        island.removePriority(0);
        island.removePriority(100);
        island.removePriority(200);
        island.removePriority(300);
        post("com.example.chat", "Hi");
        post(MapsPanelTest.MAPS, "Go");
        // With 50 and 60 both present, maps at 50 takes the pill; after 50 goes and the show is
        // rescheduled, the notification icon takes over.
        assertSame(island.timerPanel.appIcon, island.content.leftContainer.getChildAt(0));
        island.removePriority(50);
        island.rescheduleShow();
        idle(600);
        assertSame(island.notificationPanel.firstIcon, island.content.leftContainer.getChildAt(0));
    }

    @Test
    public void hideDelayPerHeadAndNoHideWhenOff() {
        prefs.edit().putInt("time_show_dynamic", 1).commit();
        connect();
        // With time_show_dynamic 1, the expected delays are 8000 for 300, 20000 for 60 and 10000
        // for 100. No hide is posted until setAutoHideEnabled(true).
        assertEquals(8000, delayFor(300));
        assertEquals(20000, delayFor(60));
        assertEquals(10000, delayFor(100));
        assertFalse(island.handler.hasCallbacks(island.hideRunnable));
        island.setAutoHideEnabled(true);
        delayFor(200);
        assertTrue(island.handler.hasCallbacks(island.hideRunnable));
    }

    @Test
    public void deskclockCustomViewCancelsHide() {
        prefs.edit().putBoolean("auto_hide", true).commit();
        listen("com.google.android.deskclock");
        connect();
        Notification timer = builder("Timer", "1:00", new Intent("clock"))
                .setCustomContentView(new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_1))
                .setStyle(new Notification.DecoratedCustomViewStyle()).build();
        listener.onNotificationPosted(sbn("com.google.android.deskclock", timer));
        idle();
        idle(600);
        // A deskclock custom view with DecoratedCustomViewStyle is expected to set the delay to 0
        // and post no hide even with auto_hide true, and to put one view into the center.
        assertEquals(0, island.autoHideDelay);
        assertFalse(island.handler.hasCallbacks(island.hideRunnable));
        assertEquals(1, island.content.centerView.getChildCount());
    }
}
