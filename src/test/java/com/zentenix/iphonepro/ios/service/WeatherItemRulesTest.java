/*
 * Checks how a stored weather item is treated on connect. A stale item whose refresh cannot reach
 * the server stays in use with its cached fields. Unparsable JSON leaves no weather state and no
 * id 300.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.island3.PrefsHelper;

import org.junit.Test;

public class WeatherItemRulesTest extends IslandTestBase {
    @Test
    public void staleItemWithFailedFetchKeepsCache() {
        // Port 1 on the loopback address makes the fetch fail. The property is cleared in finally
        // so it cannot leak into later tests.
        System.setProperty("weather.api.url", "http://127.0.0.1:1/onecall");
        try {
            PrefsHelper.saveWeather(app, WeatherIslandTest.item(10, 20, "Cached"));
            // A time_load of 0 makes the stored item stale for this test.
            prefs.edit().putLong("time_load", 0).commit();
            connect();
            assertEquals("Cached", island.state.city);
            assertEquals(10, island.state.latitude, 0);
            assertEquals(20, island.state.longitude, 0);
            assertTrue(island.activeIds.contains(300));
        } finally {
            System.clearProperty("weather.api.url");
        }
    }

    @Test
    public void unparsableItemMeansNoWeather() {
        // A current time_load keeps the item fresh, so only the parse failure decides the outcome.
        prefs.edit().putString("item_weather", "{not json").putLong("time_load", System.currentTimeMillis()).commit();
        connect();
        assertNull(island.state);
        assertFalse(island.activeIds.contains(300));
    }
}
