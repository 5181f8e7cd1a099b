/*
 * Checks that an action_notification start command makes the listener reread the saved list, so
 * only the new package is forwarded afterwards.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class PackageListReloadTest extends IslandTestBase {
    @Test
    public void actionNotificationReloadsList() {
        listen("com.example.a");
        connect();
        // The JSON is written directly rather than through listen, so only the reload can pick it
        // up.
        prefs.edit().putString("arr_notification_save", "[\"com.example.b\"]").commit();
        listener.onStartCommand(new Intent(app, MyServiceNotification.class).setAction("action_notification"), 0, 1);
        assertEquals("[com.example.b]", listener.packageNames.toString());
        post("com.example.a", "A");
        assertFalse(island.activeIds.contains(60));
        post("com.example.b", "B");
        assertTrue(island.activeIds.contains(60));
    }
}
