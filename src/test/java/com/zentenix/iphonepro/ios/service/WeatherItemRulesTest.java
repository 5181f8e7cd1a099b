package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.charge.ChargeState;
import app.island3.PrefsHelper;
import app.island3.WeatherItemType;

import com.google.gson.Gson;

import org.junit.Test;

public class WeatherItemRulesTest extends IslandTestBase {
    @Test
    public void gsonRoundTripKeepsLatLonCity() {
        PrefsHelper.saveWeather(app, WeatherIslandTest.item(48.5, 2.25, "Paris"));
        String json = prefs.getString("item_weather", "");
        assertTrue(json, json.contains("\"lat\":48.5") && json.contains("\"lon\":2.25"));
        ChargeState back = new Gson().fromJson(json, new WeatherItemType().getType());
        assertEquals(48.5, back.latitude, 0);
        assertEquals(2.25, back.longitude, 0);
        assertEquals("Paris", back.city);
    }

    @Test
    public void staleItemWithFailedFetchKeepsCache() {
        System.setProperty("weather.api.url", "http://127.0.0.1:1/onecall");
        try {
            PrefsHelper.saveWeather(app, WeatherIslandTest.item(10, 20, "Cached"));
            prefs.edit().putLong("time_load", 0).commit();
            connect();
            assertEquals("Cached", island.state.city);
            assertEquals(10, island.state.latitude, 0);
            assertTrue(island.activeIds.contains(300));
        } finally {
            System.clearProperty("weather.api.url");
        }
    }

    @Test
    public void unparsableItemMeansNoWeather() {
        prefs.edit().putString("item_weather", "{not json").putLong("time_load", System.currentTimeMillis()).commit();
        connect();
        assertNull(island.state);
        assertFalse(island.activeIds.contains(300));
    }
}
