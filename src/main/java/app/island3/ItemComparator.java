package app.island3;

import l3.CalendarEvent;

import java.util.Comparator;

/**
 * Orders by priority descending, then by timestamp ascending.
 */
public final class ItemComparator implements Comparator {

    public static final ItemComparator INSTANCE = new ItemComparator();

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be CalendarEvent, or the cast throws ClassCastException.
        CalendarEvent item1 = (CalendarEvent) o1;
        CalendarEvent item2 = (CalendarEvent) o2;

        if (item2.priority != item1.priority) {
            // A larger priority sorts earlier.
            return item2.priority - item1.priority;
        } else {
            // With equal priority, the earlier timestamp sorts first.
            return (int) (item1.timestamp - item2.timestamp);
        }
    }
}
