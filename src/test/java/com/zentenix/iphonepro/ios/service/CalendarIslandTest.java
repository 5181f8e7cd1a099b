/*
 * Tests that calendar events reach the island. The static helpers are shared with
 * CalendarRulesTest. calendar() registers Start.CalendarProvider under the calendar authority,
 * inserts the given events through the content resolver and can grant READ_CALENDAR. event() and
 * tomorrowAt() build the rows. After connect and idling, the event is expected at the front of
 * activeIds as id 200, shown through callPanel, with its start day on the left and its time or
 * "All day" on the right.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.CalendarContract;

import app.island.ChargingWindow;
import com.zentenix.iphonepro.ios.Start;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarIslandTest extends IslandTestBase {
    /** Starts the phone's calendar (the start's provider, which applies the app's selection) with these events; grant gives READ_CALENDAR. */
    static void calendar(boolean grant, ContentValues... events) {
        Robolectric.setupContentProvider(Start.CalendarProvider.class, CalendarContract.AUTHORITY);
        // Rows are inserted through the resolver, so they pass through the registered provider's
        // insert.
        for (ContentValues event : events) {
            org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        }
        if (grant) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        }
    }

    static long tomorrowAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // The day is moved to tomorrow first, then hour and minute are set; seconds and
        // milliseconds stay at their current values.
        c.add(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    static ContentValues event(String title, long start, int allDay) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, "About " + title);
        event.put(CalendarContract.Events.DTSTART, start);
        // Every event lasts exactly one hour and carries the same display colour.
        event.put(CalendarContract.Events.DTEND, start + 3600000);
        event.put(CalendarContract.Events.ALL_DAY, allDay);
        event.put(CalendarContract.Events.DISPLAY_COLOR, 0xFF2196F3);
        return event;
    }

    @Test
    public void eventTomorrowShowsDayAndTimeTapOpensCard() {
        long start = tomorrowAt(9, 5);
        calendar(true, event("Dentist", start, 0));
        connect();
        idle(600);
        ChargingWindow panel = island.callPanel;
        assertEquals(200, (int) island.activeIds.get(0));
        assertSame(panel.primaryText, island.content.leftContainer.getChildAt(0));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        // The day of the month is computed in the default time zone, the same one the island uses,
        // so the test passes on any day.
        assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), panel.primaryText.getText().toString());
        // The time has no leading zero on the hour: 9:05, not 09:05.
        assertEquals("9:05", panel.secondaryText.getText().toString());

        // With activity checking on, starting an activity that nothing resolves would throw, so
        // the tap below must start a resolvable activity.
        shadowOf(app).checkActivities(true);
        island.content.performClick();
        idle();
        assertTrue(windows().contains(panel.contentView));
        assertTrue(texts(panel.contentView).contains("Dentist"));
    }

    @Test
    public void allDayEventTodayShowsAllDay() {
        TimeZone zone = TimeZone.getDefault();
        // Flooring the current time to a multiple of 86400000 gives 00:00 UTC of today, which
        // equals local midnight only under UTC; for example, 1.5 days of ms floors to exactly 1
        // day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            long midnight = System.currentTimeMillis() / 86400000 * 86400000;
            calendar(true, event("Holiday", midnight, 1));
            connect();
            idle(600);
            assertEquals(200, (int) island.activeIds.get(0));
            assertEquals("All day", island.callPanel.secondaryText.getText().toString());
        } finally {
            // The original zone is restored even if an assertion fails, so later tests keep their
            // time zone.
            TimeZone.setDefault(zone);
        }
    }
}
