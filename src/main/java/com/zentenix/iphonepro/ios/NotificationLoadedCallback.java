/*
 * Finishes a notification-list load on the handler's thread: if the activity is still alive,
 * closes the loading dialog, sets the master toggle and refreshes the adapter.
 */
package com.zentenix.iphonepro.ios;

import android.os.Handler;
import android.os.Message;

public final class NotificationLoadedCallback implements Handler.Callback {
    public final ActivityNotification.NotificationView owner;

    public NotificationLoadedCallback(ActivityNotification.NotificationView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ActivityNotification.NotificationView notificationView = this.owner;
        if (!notificationView.activity.isDestroyed() && !notificationView.activity.isFinishing()) {
            if (notificationView.loadingDialog.isShowing()) {
                notificationView.loadingDialog.cancel();
            }
            // The toggle is on only when the two sizes match; for example, 12 saved for 12 apps
            // turns it on, while 11 of 12 leaves it off.
            notificationView.toggleSwitch.setStatus(notificationView.savedNotifications.size() == notificationView.notifications.size());
            notificationView.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
