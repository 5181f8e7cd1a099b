/*
 * Long-press handler for the second icon: it previews notification index 1 in the island's content
 * view and attaches the window. With fewer than two entries it uses showFirst instead.
 */
package app.island;

import android.view.View;

public final class SecondNotificationLongClick implements View.OnLongClickListener {
    public final NotificationIsland island;

    public SecondNotificationLongClick(NotificationIsland island) {
        this.island = island;
    }


    @Override
    public final boolean onLongClick(View view) {
        if (this.island.notifications.size() >= 2) {
            this.island.notificationView.setNotification(this.island.notifications.get(1));
            this.island.notificationView.setShow(true);
            this.island.show();
        } else {
            this.island.showFirst();
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
