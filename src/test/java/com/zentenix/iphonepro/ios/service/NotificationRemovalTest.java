/*
 * Checks removal. Removing the only notification drops priority 60, collapses its card and then
 * detaches it. The 10 s refresh and the removal of a shown maps card throw nothing and leave no
 * window behind.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.service.notification.StatusBarNotification;

import org.junit.Test;

public class NotificationRemovalTest extends IslandTestBase {
    @Test
    public void removingLastEntryDropsSixtyAndCollapsesCard() {
        listen("com.example.chat");
        connect();
        StatusBarNotification sbn = post("com.example.chat", "Hi");
        island.content.performLongClick();
        idle(600);
        assertTrue(windows().contains(island.notificationPanel.notificationView));
        remove(sbn);
        assertFalse(island.activeIds.contains(60));
        // expanded drops on the removal itself, but the pill empties and the card detaches only
        // after a further 600 ms.
        assertFalse(island.notificationPanel.expanded);
        idle(600);
        assertEquals(0, island.content.leftContainer.getChildCount());
        assertFalse(windows().contains(island.notificationPanel.notificationView));
        assertFalse(island.notificationPanel.shown);
    }

    @Test
    public void refreshAndMapsRemovalThrowNothing() {
        listen("com.example.chat", MapsPanelTest.MAPS);
        connect();
        post("com.example.chat", "Hi");
        // The refresh alone empties the list and drops 60, without any remove call.
        idle(10000);
        assertTrue(island.notificationPanel.notifications.isEmpty());
        assertFalse(island.activeIds.contains(60));
        StatusBarNotification maps = post(MapsPanelTest.MAPS, "Go");
        // Tapping first shows the maps card, so removing maps has to take a shown window down,
        // which the extra 400 ms covers.
        island.content.performClick();
        idle(600);
        remove(maps);
        assertFalse(island.activeIds.contains(50));
        idle(400);
        assertFalse(windows().contains(island.timerPanel.notificationView));
    }
}
