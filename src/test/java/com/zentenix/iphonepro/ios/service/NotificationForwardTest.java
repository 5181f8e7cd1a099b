package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotificationForwardTest extends IslandTestBase {
    @Test
    public void savedPackageReachesIslandUntilServiceDestroyed() {
        listen("com.example.chat", "com.example.mail");
        connect();
        post("com.example.chat", "Hi");
        assertTrue(island.activeIds.contains(60));
        service.onDestroy();
        post("com.example.mail", "Mail");
        assertEquals(1, island.notificationPanel.notifications.size());
    }
}
