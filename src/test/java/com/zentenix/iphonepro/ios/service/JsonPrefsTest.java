package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import app.island3.PrefsHelper;

import com.zentenix.iphonepro.ios.ActivityNotification;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class JsonPrefsTest extends IslandTestBase {
    @Test
    public void savedAppListReadsBackGarbageIsNull() {
        ActivityNotification activity = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        ActivityNotification.NotificationView view = (ActivityNotification.NotificationView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view.savedNotifications.addAll(Arrays.asList("com.example.a", "com.example.b"));
        view.saveNotifications();
        assertEquals(Arrays.asList("com.example.a", "com.example.b"), PrefsHelper.loadNotificationSaves(app));
        prefs.edit().putString("arr_notification_save", "[oops").commit();
        assertNull(PrefsHelper.loadNotificationSaves(app));
    }

    @Test
    public void savedWeatherIsReadBackByTheLoader() {
        PrefsHelper.saveWeather(app, WeatherIslandTest.item(12.5, -3.25, "Town"));
        connect();
        assertEquals(12.5, island.state.latitude, 0);
        assertEquals(-3.25, island.state.longitude, 0);
        assertEquals("Town", island.state.city);
    }
}
