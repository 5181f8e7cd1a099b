package com.zentenix.iphonepro.ios;

import android.os.Handler;

import app.island3.LauncherAppUtils;
import app.island3.PrefsHelper;

import java.util.ArrayList;

/**
 * Fills the saved and app lists, then signals completion with message 1.
 */
public final class NotificationLoadTask implements Runnable {
    public final Handler handler;
    public final ActivityNotification.NotificationView owner;

    public NotificationLoadTask(ActivityNotification.NotificationView view, Handler h) {
        this.owner = view;
        this.handler = h;
    }

    @Override
    public final void run() {
        ActivityNotification.NotificationView notificationView = this.owner;
        Handler h = this.handler;
        ArrayList<String> loadNotificationSaves = PrefsHelper.loadNotificationSaves(notificationView.getContext());
        // No saved entries leaves savedNotifications untouched.
        if (loadNotificationSaves != null) {
            // Appends without clearing, so running this twice duplicates the entries.
            notificationView.savedNotifications.addAll(loadNotificationSaves);
        }
        notificationView.notifications.addAll(LauncherAppUtils.listLauncherApps(notificationView.getContext()));
        h.sendEmptyMessage(1);
    }
}
