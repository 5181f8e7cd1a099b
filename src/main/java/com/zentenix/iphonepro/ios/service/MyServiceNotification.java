/*
 * Notification listener that checks posted and removed notifications against a saved list of
 * package names and relays matches as local broadcasts with action "action_notification". The list
 * is loaded when the listener connects and reloaded when the service gets a start command with
 * that same action. The posted and removed paths filter identically and differ only in the boolean
 * put in "data_value", true for posted and false for removed. The StatusBarNotification itself
 * travels in "data_bundle" to the receiver in ServiceControl.
 */
package com.zentenix.iphonepro.ios.service;

import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Iterator;

import app.island3.PrefsHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyServiceNotification extends NotificationListenerService {
    /**
     * Saved package names; null until onListenerConnected runs, and a null or empty list means
     * nothing is forwarded.
     */
    public ArrayList<String> packageNames;

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        this.packageNames = PrefsHelper.loadNotificationSaves(this);
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        boolean notListed;
        // A notification built without a style has no template extra, so a null template counts as
        // non-media and is still filtered.
        String template = (String) sbn.getNotification().extras.get("android.template");
        // media notifications are left to the media session
        if (template == null || !template.toLowerCase().contains("mediastyle")) {
            String packageName = sbn.getPackageName();
            notListed = true;
            // Exact, case-sensitive linear search that stops at the first hit, so duplicate names
            // in the list change nothing.
            if (packageNames != null && packageNames.size() > 0) {
                Iterator<String> it = packageNames.iterator();
                while (it.hasNext()) {
                    if (it.next().equals(packageName)) {
                        notListed = false;
                        break;
                    }
                }
            }
            // only notifications of the saved packages are forwarded
            if (!notListed) {
                Intent intent = new Intent("action_notification");
                intent.putExtra("data_value", true);
                intent.putExtra("data_bundle", sbn);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }

    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        boolean notListed;
        String template = (String) sbn.getNotification().extras.get("android.template");
        if (template == null || !template.toLowerCase().contains("mediastyle")) {
            String packageName = sbn.getPackageName();
            notListed = true;
            if (packageNames != null && packageNames.size() > 0) {
                Iterator<String> it = packageNames.iterator();
                while (it.hasNext()) {
                    if (it.next().equals(packageName)) {
                        notListed = false;
                        break;
                    }
                }
            }
            if (!notListed) {
                Intent intent = new Intent("action_notification");
                // false marks a removal, which makes the receiver take the entry off the island
                // instead of adding it.
                intent.putExtra("data_value", false);
                intent.putExtra("data_bundle", sbn);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Starting this service with the "action_notification" action makes it pick up a changed
        // package list without reconnecting; any other intent only reaches the superclass.
        if (intent != null && "action_notification".equals(intent.getAction())) {
            packageNames = PrefsHelper.loadNotificationSaves(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
