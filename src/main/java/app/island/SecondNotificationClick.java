/*
 * Click handler for the second icon: it fires the content intent of notification index 1 when at
 * least two are queued. Otherwise it falls back to the island's openFirst, which opens entry 0 if
 * any.
 */
package app.island;

import android.app.PendingIntent;
import android.view.View;

public final class SecondNotificationClick implements View.OnClickListener {
    public final NotificationIsland island;

    public SecondNotificationClick(NotificationIsland island) {
        this.island = island;
    }

    @Override
    public final void onClick(View view) {
        // With one queued notification, tapping the second icon opens that single entry; an empty
        // list does nothing.
        if (this.island.notifications.size() >= 2) {
            PendingIntent pendingIntent = this.island.notifications.get(1).getNotification().contentIntent;
            if (pendingIntent != null) {
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.island.openFirst();
        }

    }
}
