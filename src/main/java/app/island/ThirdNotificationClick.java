/*
 * Click handler for the third icon: it fires the content intent of notification index 2, but only
 * when more than two are queued. Unlike the second icon, it has no fallback, so with fewer entries
 * a tap does nothing.
 */
package app.island;

import android.app.PendingIntent;
import android.view.View;

public final class ThirdNotificationClick implements View.OnClickListener {
    public final NotificationIsland island;

    public ThirdNotificationClick(NotificationIsland island) {
        this.island = island;
    }

    @Override
    public final void onClick(View view) {
        // Size must be at least 3 for index 2 to exist; a cancelled intent is only logged.
        if (this.island.notifications.size() > 2) {
            PendingIntent pendingIntent = this.island.notifications.get(2).getNotification().contentIntent;
            if (pendingIntent != null) {
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }


    }
}
