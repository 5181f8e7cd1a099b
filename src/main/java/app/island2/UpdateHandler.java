/*
 * Handles a message that ends the overlay's loading by clearing its loading flag. If the overlay
 * is attached, it fills the call panel from the first calendar item and the charge panel from the
 * overlay's state. It adds priority 200 or 300 for each that has data and removes it otherwise.
 */
package app.island2;

import android.os.Handler;
import android.os.Message;

import app.island.ChargingIsland;
import app.island.ChargingWindow;
import app.island3.UiUtils;
import app.calendar.CalendarEvent;

import com.zentenix.iphonepro.ios.R;

import java.util.Calendar;
import java.util.Objects;

/**
 * Handler for priority updates
 */
public final class UpdateHandler implements Handler.Callback {
    public final IslandOverlay overlay;

    public UpdateHandler(IslandOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean handleMessage(Message message) {
        IslandOverlay overlay = this.overlay;
        overlay.loading = false;

        // A detached overlay only has its loading flag cleared.
        if (overlay.attached) {
            // Handle calendar events
            if (overlay.items.isEmpty()) {
                overlay.removePriority(200);
            } else {
                ChargingWindow callPanel = overlay.callPanel;
                CalendarEvent firstEvent = overlay.items.get(0);
                Objects.requireNonNull(callPanel);
                // A null first entry still adds priority 200 and leaves the panel's earlier text.
                if (firstEvent != null) {
                    callPanel.contentView.setEvent(firstEvent);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(firstEvent.startTime);
                    // For an event on the 7th this shows "7".
                    callPanel.primaryText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
                    callPanel.secondaryText.setTextColor(firstEvent.color);
                    // HOUR_OF_DAY runs 0–23. For example, 9:05 pm gives hour 21 and minute 5,
                    // shown as "21:05".
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    String timeText;
                    // An all-day value of 1 replaces the time with the localized all-day string.
                    if (firstEvent.allDay == 1) {
                        timeText = callPanel.context.getString(R.string.all_day);
                    } else {
                        // The hour is not padded, so 9:05 am gives "9:05".
                        timeText = hour + ":" + UiUtils.padTwoDigits(minute);
                    }
                    callPanel.secondaryText.setText(timeText);
                }
                overlay.addPriority(200);
            }

            // Handle weather state
            if (overlay.state == null) {
                overlay.removePriority(300);
            } else {
                ChargingIsland chargePanel = overlay.chargePanel;
                // The charge panel keeps its own reference to the state before its view is
                // updated.
                chargePanel.state = overlay.state;
                chargePanel.chargingView.setWeather(chargePanel.state);
                overlay.addPriority(300);
            }

            // Reschedule when the top priority is above 100
            if (overlay.activeIds.get(0) > 100) {
                // A head id of 100 or less leaves the current display as it is.
                overlay.rescheduleShow();
            }
        }

        // Returning true marks the message as handled.
        return true;
    }
}
