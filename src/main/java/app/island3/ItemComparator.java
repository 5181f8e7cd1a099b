package app.island3;

import app.calendar.CalendarEvent;

import java.util.Comparator;

/**
 * Orders by allDay descending (all-day events first), then by startTime ascending.
 */
public final class ItemComparator implements Comparator {

    public static final ItemComparator INSTANCE = new ItemComparator();

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be CalendarEvent, or the cast throws ClassCastException.
        CalendarEvent item1 = (CalendarEvent) o1;
        CalendarEvent item2 = (CalendarEvent) o2;

        if (item2.allDay != item1.allDay) {
            // A larger allDay sorts earlier.
            return item2.allDay - item1.allDay;
        } else {
            // With equal allDay, the earlier startTime sorts first.
            return Long.compare(item1.startTime, item2.startTime);
        }
    }
}
