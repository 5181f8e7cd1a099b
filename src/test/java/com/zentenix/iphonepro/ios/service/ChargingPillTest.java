package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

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
        assertNotNull(island.clockPanel.batteryIcon.getDrawable());
        idle(2600);
        assertFalse(island.activeIds.contains(0));
        assertSame(island.notificationPanel.firstIcon, island.content.leftContainer.getChildAt(0));
    }

    @Test
    public void disconnectDropsPriorityZero() {
        connect();
        power(true, 80);
        assertEquals(0, (int) island.activeIds.get(0));
        power(false, 80);
        assertFalse(island.activeIds.contains(0));
    }
}
