/*
 * Tests that connecting the service adds the island overlay window sized and placed from prefs.
 * When ena_view is off, no window is added. After connect the root view is the single window, and
 * its layout params are checked. The static ServiceControl.connected flag is set on connect and
 * cleared by onUnbind.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import org.junit.Test;

public class IslandConnectTest extends IslandTestBase {
    @Test
    public void connectAddsOverlayWithPrefSizeAndPosition() {
        // Commit writes synchronously, so the values are in place before connect reads them.
        prefs.edit().putInt("width_dynamic", 150).putInt("height_dynamic", 100).putInt("y_dynamic", 33).commit();
        connect();
        assertEquals(1, windows().size());
        assertSame(island.root, windows().get(0));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) island.root.getLayoutParams();
        assertEquals(2032, lp.type);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, lp.gravity);
        // Height and y offset take the stored height_dynamic and y_dynamic values as they are.
        assertEquals(100, lp.height);
        assertEquals(200, lp.width);
        assertEquals(33, lp.y);
        assertTrue(ServiceControl.connected);
        // Unbinding clears the static connected flag, which otherwise outlives the service
        // instance.
        service.onUnbind(new Intent());
        assertFalse(ServiceControl.connected);
    }

    @Test
    public void viewDisabledAddsNoWindow() {
        prefs.edit().putBoolean("ena_view", false).commit();
        connect();
        assertTrue(windows().isEmpty());
    }
}
