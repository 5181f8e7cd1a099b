/*
 * Runnable that fills the notification view's two lists, saved package names from PrefsHelper and
 * then the launcher apps. It then sends an empty message with what 1 on the given handler to
 * signal that loading is done.
 */
package com.zentenix.iphonepro.ios;

import android.os.Handler;

import app.island3.LauncherAppUtils;
import app.island3.PrefsHelper;

import java.util.ArrayList;

public final class NotificationLoadTask implements Runnable {
    public final Handler handler;
    public final ActivityNotification.NotificationView owner;

    public NotificationLoadTask(ActivityNotification.NotificationView view, Handler handler) {
        this.owner = view;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ActivityNotification.NotificationView notificationView = this.owner;
        ArrayList<String> savedPackages = PrefsHelper.loadNotificationSaves(notificationView.getContext());
        // A null result from PrefsHelper leaves savedNotifications as it was; entries are appended
        // to whatever either list already holds.
        if (savedPackages != null) {
            notificationView.savedNotifications.addAll(savedPackages);
        }
        notificationView.notifications.addAll(LauncherAppUtils.listLauncherApps(notificationView.getContext()));
        // The signal is sent only after both lists are filled, so the receiver sees them complete.
        handler.sendEmptyMessage(1);
    }
}
