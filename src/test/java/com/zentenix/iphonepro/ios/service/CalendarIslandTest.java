package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import app.island.ChargingWindow;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarIslandTest extends IslandTestBase {
    /** Rows served for the calendar authority, filtered by the caller's selection: title, description, start, end, allDay, color. */
    static final List<Object[]> EVENTS = new ArrayList<>();

    public static final class Events extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE events (title, description, dtstart, dtend, allDay, displayColor)");
            for (Object[] row : EVENTS) {
                db.execSQL("INSERT INTO events VALUES (?, ?, ?, ?, ?, ?)", row);
            }
            return db.query("events", projection, sel, args, null, null, order);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the calendar provider with these events; grant gives READ_CALENDAR. */
    static void calendar(boolean grant, Object[]... events) {
        EVENTS.clear();
        for (Object[] event : events) {
            EVENTS.add(event);
        }
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);
        if (grant) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        }
    }

    static long tomorrowAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    static Object[] event(String title, long start, int allDay) {
        return new Object[]{title, "About " + title, start, start + 3600000, allDay, 0xFF2196F3};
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
        assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), panel.primaryText.getText().toString());
        assertEquals("9:05", panel.secondaryText.getText().toString());

        shadowOf(app).checkActivities(true);
        island.content.performClick();
        idle();
        assertTrue(windows().contains(panel.contentView));
        assertTrue(texts(panel.contentView).contains("Dentist"));
    }

    @Test
    public void allDayEventTodayShowsAllDay() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            long midnight = System.currentTimeMillis() / 86400000 * 86400000;
            calendar(true, event("Holiday", midnight, 1));
            connect();
            idle(600);
            assertEquals(200, (int) island.activeIds.get(0));
            assertEquals("All day", island.callPanel.secondaryText.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
