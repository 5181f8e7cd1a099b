/*
 * Runs one of two deferred jobs on a target object, chosen by taskType. Type 0 treats the target
 * as a RateDialog and finishes the activity held by its listener; RateClickListener posts it this
 * way after the dialog closes. Any other type treats the target as an IslandOverlay. It fills
 * overlay.items with the next week's calendar events, and when that list is empty it fills
 * overlay.state with weather. It then signals overlay.handler with message 1 so the overlay can
 * redraw from both fields.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.calendar.CalendarEvent;
import app.island2.IslandOverlay;
import com.google.gson.Gson;
import app.charge.ChargeState;
import app.main.RateListener;
import app.island3.ItemComparator;
import app.island3.PrefsHelper;
import app.island3.WeatherItemType;
import app.weather.WeatherApi;

public final class BackgroundLoader implements Runnable {
    /**
     * Selects the job in run: 0 closes the rate dialog, any other value loads the overlay. The
     * target's runtime type must match, or the casts in run throw.
     */
    public final int taskType;
    public final Object target;

    public BackgroundLoader(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // closes the activity once the rate dialog is done
                ((RateListener) (((RateDialog) target).listener)).activity.finish();
                break;

            default:
                // loads the coming week's calendar events, falling back to the weather item when there are none
                IslandOverlay overlay = (IslandOverlay) target;
                Context context = overlay.service;

                ArrayList<CalendarEvent> eventList = new ArrayList<>();
                // Without calendar read permission the query is skipped and the list stays empty,
                // which sends control to the weather branch below.
                if ((ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED)) {
                    // The window starts at local midnight today and ends at midnight seven days
                    // later. For example, run on a Wednesday afternoon, it covers Wednesday 00:00
                    // up to the next Wednesday 00:00.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    long startTime = calendar.getTimeInMillis();
                    calendar.add(Calendar.DAY_OF_YEAR, 7);

                    String[] projection = new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
                            CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.ALL_DAY, CalendarContract.Events.DISPLAY_COLOR};
                    // Filters on start time only, so an event that began before today's midnight
                    // and is still running is not returned.
                    String selection = "(( " + CalendarContract.Events.DTSTART + " >= " + startTime + " ) AND ( "
                            + CalendarContract.Events.DTSTART + " <= " + calendar.getTimeInMillis() + " ))";

                    Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, selection, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            do {
                                String title = cursor.getString(0);
                                String description = cursor.getString(1);
                                long dtStart = cursor.getLong(2);
                                long dtEnd = cursor.getLong(3);
                                int allDayInt = cursor.getInt(4);
                                int color = cursor.getInt(5);
                                // All-day events are kept even if their start has passed, but
                                // timed events that already started are dropped. For example, a
                                // 09:00 meeting is left out when this runs at 10:00.
                                if (allDayInt == 1 || dtStart >= System.currentTimeMillis()) 
                                    eventList.add(new CalendarEvent(title, description, dtStart, dtEnd, allDayInt, color));
                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    }

                    if (eventList.size() > 0) Collections.sort(eventList, ItemComparator.INSTANCE);
                }
                // Assigned even when empty, replacing any earlier list.
                overlay.items = eventList;

                if (eventList.isEmpty()) {
                    // Weather is cached as JSON under item_weather. An empty or unparsable value
                    // leaves cachedWeather null.
                    String rawWeather = overlay.service.getSharedPreferences("zentenix", 0).getString("item_weather", "");
                    ChargeState cachedWeather = null;
                    if (!rawWeather.isEmpty())
                        try {
                            cachedWeather = (ChargeState) new Gson().fromJson(rawWeather, new WeatherItemType().getType());
                        } catch (Exception ignored) {
                        }

                    // A missing load time reads as 0, which is far more than two hours ago, so the
                    // first run always counts as stale.
                    long timeLoaded = overlay.service.getSharedPreferences("zentenix", 0).getLong("time_load", 0L);
                    Calendar calendar = Calendar.getInstance();
                    int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR), hour = calendar.get(Calendar.HOUR_OF_DAY);

                    calendar.setTimeInMillis(timeLoaded);
                    boolean needsReload = false;
                    // Data is stale when more than two hours have passed, the day of year differs,
                    // or the hour of day differs. For example, a load at 14:50 checked at 15:05 is
                    // stale because the hour changed from 14 to 15.
                    if (Math.abs(System.currentTimeMillis() - timeLoaded) > 2 * 60 * 60 * 1000
                            || dayOfYear != calendar.get(Calendar.DAY_OF_YEAR)
                            || Math.abs(hour - calendar.get(Calendar.HOUR_OF_DAY)) >= 1) {
                        needsReload = true;
                    }

                    // Fresh data is used as is, even when it is null. Stale data with no cache has
                    // no coordinates to query, so overlay.state is then left as it was.
                    if (!needsReload) {
                        overlay.state = cachedWeather;
                    } else if (cachedWeather != null) {
                        String cityName = cachedWeather.city;
                        overlay.state = WeatherApi.fetchWeather(cachedWeather.latitude, cachedWeather.longitude);
                        if (overlay.state != null) {
                            // A cached city name, when present, overrides the fetched one. The
                            // result is saved back so the next run can reuse it.
                            if (cityName != null && !cityName.isEmpty()) overlay.state.city = cityName;

                            PrefsHelper.saveWeather(overlay.service, overlay.state);
                        } else {
                            // A failed fetch falls back to the stale cached data.
                            overlay.state = cachedWeather;
                        }
                    }
                }

                // Sent on every path of this branch, after items and state are set, so the handler
                // reads the final values.
                overlay.handler.sendEmptyMessage(1);
                break;
        }
    }
}
