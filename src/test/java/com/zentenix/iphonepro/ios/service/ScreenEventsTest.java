/*
 * Drives the island service with screen-off, screen-on and configuration-changed broadcasts and
 * checks its overlay windows. Screen off empties the windows and resets the island. Screen on
 * brings one window back only while overlay drawing is allowed. A rotation away from ROTATION_0
 * takes the window away after a delay, and it comes back once rotation returns to ROTATION_0.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Surface;
import android.view.WindowManager;

import app.island3.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

public class ScreenEventsTest extends IslandTestBase {
    /**
     * Both tests rely on send() calling idle() from the base class before they read any service or
     * window state.
     */
    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    @Test
    public void offClearsAndRemovesOnRestoresWithPermission() {
        listen("com.example.chat");
        connect();
        post("com.example.chat", "Hi");
        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(service.screenOn);
        assertTrue(windows().isEmpty());
        // Screen off must also clear the posted chat content from the left container and collapse
        // the notification panel, not only remove the windows.
        assertEquals(0, island.content.leftContainer.getChildCount());
        assertFalse(island.notificationPanel.expanded);

        // With overlay permission revoked, a screen-on broadcast must not add any window.
        ShadowSettings.setCanDrawOverlays(false);
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(windows().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        // The off/on pair is repeated with permission granted, so this screen-on is the one
        // expected to add exactly one window. The saved weather item then shows up as id 300 after
        // awaitLoad().
        PrefsHelper.saveWeather(app, WeatherIslandTest.item(1, 2, "X"));
        send(Intent.ACTION_SCREEN_OFF);
        send(Intent.ACTION_SCREEN_ON);
        assertEquals(1, windows().size());
        awaitLoad();
        assertTrue(island.activeIds.contains(300));
    }

    @Test
    public void rotationRemovesAndRestoresWindow() {
        connect();
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // Rotation is changed on the shadow display and then announced by the
        // configuration-changed broadcast.
        shadowOf(wm.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        send(Intent.ACTION_CONFIGURATION_CHANGED);
        assertEquals(1, windows().size());
        // The window is still present right after send() and is gone only after idle(200), so its
        // removal is deferred past the broadcast itself.
        idle(200);
        assertTrue(windows().isEmpty());
        shadowOf(wm.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        send(Intent.ACTION_CONFIGURATION_CHANGED);
        idle(200);
        assertEquals(1, windows().size());
    }
}
