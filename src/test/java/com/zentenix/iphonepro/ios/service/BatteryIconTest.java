package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryIconTest extends IslandTestBase {
    @Test
    public void powerConnectedDrawsBatteryBitmap() {
        connect();
        power(true, 50);
        Bitmap icon = ((BitmapDrawable) island.clockPanel.batteryIcon.getDrawable()).getBitmap();
        int painted = 0;
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                painted += (icon.getPixel(x, y) >>> 24) != 0 ? 1 : 0;
            }
        }
        assertTrue(painted > 0 && painted < icon.getWidth() * icon.getHeight());
    }
}
