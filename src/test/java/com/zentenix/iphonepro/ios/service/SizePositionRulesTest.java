/*
 * Checks that a y passed to applyLocation reaches the island window, the four card windows and the
 * media panel's layout params. It also checks that commands sent before connect() leave the
 * service without an island view.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SizePositionRulesTest extends IslandTestBase {
    @Test
    public void yReachesTheCardWindows() {
        connect();
        island.applyLocation(-1, -1, 77);
        island.chargePanel.show();
        island.callPanel.show();
        island.timerPanel.show();
        island.notificationPanel.show();
        for (int i = 0; i < windows().size(); i++) {
            assertEquals(77, ((WindowManager.LayoutParams) windows().get(i).getLayoutParams()).y);
        }
        // Five windows are expected with four panels shown. The media panel is not shown, so its y
        // is read from its layoutParams directly.
        assertEquals(5, windows().size());
        assertEquals(77, island.mediaPanel.layoutParams.y);
    }

    @Test
    public void commandsBeforeConnectAreIgnored() {
        service = Robolectric.setupService(ServiceControl.class);
        // Commands 3 and 8 arrive with no connection yet, and the service must not build an island
        // view from them.
        command(3, 500);
        command(8, 0);
        assertNull(service.islandView);
    }
}
