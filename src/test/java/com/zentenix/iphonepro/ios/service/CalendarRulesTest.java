/*
 * Tests which calendar events the island keeps and in what order, using the CalendarIslandTest
 * helpers. titles() joins the titles in island.items with single spaces. Without READ_CALENDAR no
 * calendar entry (id 200) appears, while weather (id 300) still does. With it, all-day events come
 * first, timed events follow by start time, and a timed event that has already started is left
 * out.
 */
package com.zentenix.iphonepro.ios.service;

import static com.zentenix.iphonepro.ios.service.CalendarIslandTest.calendar;
import static com.zentenix.iphonepro.ios.service.CalendarIslandTest.event;
import static com.zentenix.iphonepro.ios.service.CalendarIslandTest.tomorrowAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.calendar.CalendarEvent;
import app.island3.PrefsHelper;

import org.junit.Test;

public class CalendarRulesTest extends IslandTestBase {
    private String titles() {
        StringBuilder out = new StringBuilder();
        for (CalendarEvent event : island.items) {
            out.append(event.title).append(' ');
        }
        // Trimming drops the trailing space after the last title, and an empty list gives "".
        return out.toString().trim();
    }

    @Test
    public void noPermissionMeansNoEventsAndWeatherRuns() {
        calendar(false, event("A", tomorrowAt(9, 0), 0));
        PrefsHelper.saveWeather(app, WeatherIslandTest.item(1, 2, "X"));
        connect();
        assertFalse(island.activeIds.contains(200));
        assertTrue(island.activeIds.contains(300));
    }

    @Test
    public void allDayFirstThenByStartStartedTimedDropped() {
        long now = System.currentTimeMillis();
        calendar(true, event("late", tomorrowAt(10, 0), 0), event("started", now - 3600000, 0),
                event("allday", tomorrowAt(12, 0), 1), event("early", tomorrowAt(8, 0), 0),
                event("allday-started", tomorrowAt(0, 0) - 86400000, 1));
        connect();
        assertEquals("allday-started allday early late", titles());
        idle(600);
        // The first kept event is all-day, so the panel's right text reads "All day".
        assertEquals("All day", island.callPanel.secondaryText.getText().toString());

        calendar(true, event("timed", tomorrowAt(7, 30), 0));
        // A reload is started by hand and awaited. After it, the panel shows the newly inserted
        // 7:30 start.
        island.startLoading();
        awaitLoad();
        assertEquals("7:30", island.callPanel.secondaryText.getText().toString());
    }
}
