/*
 * Checks how a navigation notification from the MAPS package is shown. It takes priority 50, puts
 * its glyph in the pill and shows a short title with the large icon. A tap opens a card whose
 * action button sends the notification's own PendingIntent, and a second test expects a longer
 * title to stay blank.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import app.island.NotificationWindow;

import com.zentenix.iphonepro.ios.R;

import org.junit.Test;

public class MapsPanelTest extends IslandTestBase {
    static final String MAPS = "com.google.android.apps.maps";

    @Test
    public void mapsPillCardAndAction() {
        listen(MAPS);
        connect();
        // Request code 7 and a broadcast action keep this apart from the content intent, so the
        // last broadcast sent can be matched to the button.
        PendingIntent stop = PendingIntent.getBroadcast(app, 7, new Intent("stop.navigation"), PendingIntent.FLAG_IMMUTABLE);
        listener.onNotificationPosted(sbn(MAPS, builder("200 m", "Turn left", new Intent("open.maps"))
                .setLargeIcon(icon(0xFF0000FF)).addAction(new Notification.Action.Builder(null, "Exit", stop).build()).build()));
        idle();
        idle(600);
        NotificationWindow maps = island.timerPanel;
        assertEquals(50, (int) island.activeIds.get(0));
        assertSame(maps.appIcon, island.content.leftContainer.getChildAt(0));
        assertEquals(R.drawable.ic_google_map, resId(maps.appIcon));
        assertEquals("200 m", maps.titleText.getText().toString());
        assertNotNull(maps.largeIcon.getDrawable());

        island.content.performClick();
        idle();
        assertTrue(windows().contains(maps.notificationView));
        maps.notificationView.actionButton.performClick();
        // Only the newest broadcast is compared, since others may already be in the list.
        assertEquals("stop.navigation", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void longTitleIsNotShown() {
        listen(MAPS);
        connect();
        // Only idle runs here; unlike "200 m", the title "Head north" is expected not to reach
        // titleText.
        listener.onNotificationPosted(sbn(MAPS, builder("Head north", "x", new Intent("m")).build()));
        idle();
        assertEquals("", island.timerPanel.titleText.getText().toString());
    }
}
