/*
 * Checks notifications passed from the listener into the island, and that a destroyed
 * ServiceControl no longer takes forwarded notifications.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zentenix.iphonepro.ios.R;

import org.junit.Test;

public class NotificationIslandTest extends IslandTestBase {
    @Test
    public void postShowsIconTapOpensLongPressAddsCard() {
        listen("com.example.chat");
        connect();
        post("com.example.chat", "Hello");
        // Priority 60 is the notification panel's. The first icon is expected to be the loaded
        // large icon, and the second the generic down glyph.
        assertEquals(60, (int) island.activeIds.get(0));
        assertSame(island.notificationPanel.firstIcon, island.content.leftContainer.getChildAt(0));
        assertNotNull(island.notificationPanel.firstIcon.getDrawable());
        assertEquals(R.drawable.ic_down_notification, resId(island.notificationPanel.secondIcon));

        island.content.performClick();
        // A tap starts the content intent that post built for this package.
        assertEquals("open.com.example.chat", shadowOf(app).getNextStartedActivity().getAction());

        island.content.performLongClick();
        idle();
        // Two windows are expected: the island plus the notification card.
        assertEquals(2, windows().size());
        String card = texts(island.notificationPanel.notificationView);
        assertTrue(card, card.contains("Hello") && card.contains("text of Hello"));
    }

    @Test
    public void destroyedServiceForwardsNothing() {
        listen("com.example.chat", "com.example.mail");
        connect();
        post("com.example.chat", "Hi");
        service.onDestroy();
        post("com.example.mail", "Mail");
        // Only Hi reaches the panel, because Mail arrives after onDestroy.
        assertEquals(1, island.notificationPanel.notifications.size());
    }
}
