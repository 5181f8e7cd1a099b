/*
 * Tests the charging pill and its priority-0 entry in the island. A power event at 57 % puts the
 * charging label, the level text and a partly filled battery icon in the island ahead of an
 * earlier chat notification. After about 2.6 s that entry leaves activeIds and the notification
 * icon returns. The second test plugs in a charger before the service connects, then checks that a
 * later power event adds priority 0 and unplugging removes it.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChargingPillTest extends IslandTestBase {
    @Test
    public void chargingShownThenEarlierContentBack() {
        listen("com.example.chat");
        connect();
        post("com.example.chat", "Hi");
        power(true, 57);
        idle(600);
        assertSame(island.clockPanel.chargingLabel, island.content.leftContainer.getChildAt(0));
        assertEquals("Charging", island.clockPanel.chargingLabel.getText().toString());
        assertEquals("57%", island.clockPanel.levelText.getText().toString());
        assertSame(island.clockPanel.batteryIcon, island.content.rightContainer.getChildAt(1));
        Bitmap icon = ((BitmapDrawable) island.clockPanel.batteryIcon.getDrawable()).getBitmap();
        // Counts pixels with non-zero alpha: the top byte of the ARGB int is read with an unsigned
        // shift.
        int painted = 0;
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                painted += (icon.getPixel(x, y) >>> 24) != 0 ? 1 : 0;
            }
        }
        // The icon must be partly painted: neither blank nor fully filled.
        assertTrue(painted > 0 && painted < icon.getWidth() * icon.getHeight());
        // 2600 ms of looper time is long enough for the charging entry to expire.
        idle(2600);
        assertFalse(island.activeIds.contains(0));
        assertSame(island.notificationPanel.firstIcon, island.content.leftContainer.getChildAt(0));
    }

    @Test
    public void disconnectDropsPriorityZero() {
        // The service is set up without connect(), so the first power event arrives before
        // onServiceConnected creates the island.
        service = Robolectric.setupService(ServiceControl.class);
        // A charger plugged in before the service connects finds no overlay yet.
        power(true, 80);
        service.onServiceConnected();
        island = service.islandView;
        awaitLoad();
        // Only this power event, sent after connecting, is expected to add priority 0 at the front
        // of activeIds.
        power(true, 80);
        assertEquals(0, (int) island.activeIds.get(0));
        power(false, 80);
        assertFalse(island.activeIds.contains(0));
    }
}
