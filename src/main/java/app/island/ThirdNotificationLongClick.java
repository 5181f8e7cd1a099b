/*
 * Long-press handler for the third icon: when more than two notifications are queued, it loads
 * index 2 into the island's content view and attaches the window. Otherwise it does nothing.
 */
package app.island;

import android.view.View;

public final class ThirdNotificationLongClick implements View.OnLongClickListener {
    public final NotificationIsland island;

    public ThirdNotificationLongClick(NotificationIsland island) {
        this.island = island;
    }


    @Override
    public final boolean onLongClick(View view) {
        if (this.island.notifications.size() > 2) {
            this.island.notificationView.setNotification(this.island.notifications.get(2));
            this.island.notificationView.setShow(true);
            this.island.show();
        }

        // The press is consumed even when nothing was shown, so a click never follows a long press
        // here.
        return true;
    }
}
