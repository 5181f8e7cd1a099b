/*
 * Holds one event's fields, each set once by the constructor: title, description, start and end
 * times, the all-day flag and a colour.
 */
package app.calendar;

/**
 * One calendar event read by BackgroundLoader. allDay is 1 for an all-day event.
 */
public final class CalendarEvent {
    public final String title;
    public final String description;
    public final long startTime;
    public final long endTime;
    public final int allDay;
    public final int color;

    public CalendarEvent(String title, String description, long startTime, long endTime, int allDay, int color) {
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.color = color;
    }
}
