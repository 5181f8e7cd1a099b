/*
 * Drives ServiceControl through its start commands and the setting-change intent. It checks that
 * the overlay applies each pref at once: enabling, auto-hide, size, horizontal gravity, offsets,
 * preview and the weather text. Each step writes prefs first and then sends the command, so the
 * service reads the new value on that call.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.widget.RelativeLayout;

import app.island3.PrefsHelper;

import org.junit.Test;

public class LiveSettingsTest extends IslandTestBase {
    /**
     * An unset verb reads 0, and a set one holds the anchor view id or RelativeLayout.TRUE.
     */
    private int rule(int verb) {
        return ((RelativeLayout.LayoutParams) island.content.centerView.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void enableAutoHideSizeAndPosition() {
        connect();
        prefs.edit().putBoolean("ena_view", false).commit();
        // With ena_view false, command 1 is expected to leave no window; with true it adds exactly
        // one.
        command(1, -1);
        assertTrue(windows().isEmpty());
        prefs.edit().putBoolean("ena_view", true).commit();
        command(1, -1);
        assertEquals(1, windows().size());

        prefs.edit().putBoolean("auto_hide", true).commit();
        command(2, -1);
        assertTrue(island.autoHide && island.content.autoHide);

        // Height is set first. The asserts then expect a width of 100 to become 180, twice the 90
        // height, while 400 is kept.
        command(4, 90);
        command(3, 100);
        assertEquals(90, island.root.getLayoutParams().height);
        assertEquals(180, island.root.getLayoutParams().width);
        command(3, 400);
        assertEquals(400, island.root.getLayoutParams().width);

        // The x offset 40 is stored before gravity changes. Value 0 gives TOP|START with x 40, 2
        // gives TOP|END, and 1 centers with x back at 0.
        command(6, 40);
        command(5, 0);
        assertEquals(Gravity.TOP | Gravity.START, island.layoutParams.gravity);
        assertEquals(40, island.layoutParams.x);
        command(5, 2);
        assertEquals(Gravity.TOP | Gravity.END, island.layoutParams.gravity);
        command(5, 1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, island.layoutParams.gravity);
        assertEquals(0, island.layoutParams.x);
        // Command 7 moves the island and the media panel to the same y.
        command(7, 55);
        assertEquals(55, island.layoutParams.y);
        assertEquals(55, island.mediaPanel.layoutParams.y);
    }

    @Test
    public void previewCommandsAndSettingChange() {
        // The weather is saved before connect so that the first load reads it.
        PrefsHelper.saveWeather(app, WeatherIslandTest.item(1, 2, "X"));
        connect();
        idle(600);
        island.content.clearViews();
        // After clearViews the rule holds 9999; command 8 is expected to turn it into 122 within
        // 400 ms at full alpha, and command 9 to restore 9999 at once.
        assertEquals(9999, rule(RelativeLayout.ALIGN_LEFT));
        command(8, 0);
        idle(400);
        assertEquals(122, rule(RelativeLayout.ALIGN_LEFT));
        assertEquals(1f, island.content.centerView.getAlpha(), 0f);
        command(9, 0);
        assertEquals(9999, rule(RelativeLayout.ALIGN_LEFT));

        island.rescheduleShow();
        idle(600);
        // With time_show_dynamic 1 the margin reads 10000, and the stored weather shows 32° with
        // temp_value false and 0° with true.
        prefs.edit().putBoolean("temp_value", false).putInt("time_show_dynamic", 1).commit();
        service.onStartCommand(new Intent("action_setting_change"), 0, 1);
        assertEquals("32°", island.chargePanel.subText.getText().toString());
        assertEquals(10000, island.margin);
        prefs.edit().putBoolean("temp_value", true).commit();
        service.onStartCommand(new Intent("action_setting_change"), 0, 1);
        assertEquals("0°", island.chargePanel.subText.getText().toString());
    }
}
