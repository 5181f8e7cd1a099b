/*
 * Checks that a freshly saved weather item becomes island id 300 after connect. The left container
 * must then hold the charge panel's icon and title, and a tap must open the charging card as a
 * window.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.charge.ChargeState;
import app.island3.PrefsHelper;

import org.junit.Test;

public class WeatherIslandTest extends IslandTestBase {
    /**
     * item() fills only latitude, longitude and city of a ChargeState; other weather tests reuse
     * it to build saved items.
     */
    static ChargeState item(double lat, double lon, String city) {
        ChargeState state = new ChargeState();
        state.latitude = lat;
        state.longitude = lon;
        state.city = city;
        return state;
    }

    @Test
    public void freshItemWithoutEventsShowsWeatherTapOpensCard() {
        PrefsHelper.saveWeather(app, item(48.85, 2.35, "Paris"));
        connect();
        idle(600);
        // With no other event posted, id 300 must be the first entry in activeIds.
        assertEquals(300, (int) island.activeIds.get(0));
        assertEquals("Paris", island.state.city);
        assertSame(island.chargePanel.iconView, island.content.leftContainer.getChildAt(0));
        assertSame(island.chargePanel.titleText, island.content.leftContainer.getChildAt(1));
        assertEquals("Charging", island.chargePanel.titleText.getText().toString());
        // Tapping the island content must add the charge panel's chargingView to the windows.
        island.content.performClick();
        idle();
        assertTrue(windows().contains(island.chargePanel.chargingView));
    }
}
