/*
 * Handles a tap on the island by reading the id at the head of the overlay's active list and
 * acting on the panel that id belongs to. Ids 60, 300 and 50 hand off to the notification, charge
 * and timer panels. Id 200 tries to open a calendar app and falls back to the call panel's own
 * window. Id 100 relaunches the app recorded in the media panel's state, and other ids do nothing.
 */
package app.island2;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.view.View;

import app.island.ChargingWindow;
import app.island.MusicWindow;
import app.model.AppInfo;

import java.util.List;
import java.util.Objects;

/**
 * Click listener for the Dynamic Island
 */
public final class ClickListener implements View.OnClickListener {
    public final IslandOverlay overlay;

    public ClickListener(IslandOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        IslandOverlay overlay = this.overlay;
        // Only the head of the list decides the action, and an empty list throws here.
        int activeId = overlay.activeIds.get(0);

        if (activeId == 60) {
            overlay.notificationPanel.openFirst();
        } else if (activeId == 200) {
            ChargingWindow callPanel = overlay.callPanel;
            Objects.requireNonNull(callPanel);
            try {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.APP_CALENDAR");
                // The new-task flag is needed because the start comes from a context that is not
                // an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callPanel.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no activity handles the calendar category, the panel's own window is shown
                // instead.
                callPanel.show();
            }
        } else if (activeId == 300) {
            overlay.chargePanel.show();
        } else if (activeId == 100) {
            MusicWindow mediaPanel = overlay.mediaPanel;
            Context context = mediaPanel.serviceControl;
            AppInfo topApp = mediaPanel.musicState;
            // Without a recorded app there is nothing to launch.
            if (topApp == null) return;
            try {
                // Before Android O, or with no user handle, a plain launcher intent for the stored
                // component is used; otherwise LauncherApps starts it for that user profile.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || topApp.user == null) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setComponent(new ComponentName(topApp.packageName, topApp.className));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                    return;
                }
                LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
                List<LauncherActivityInfo> activityList = launcherApps.getActivityList(topApp.packageName, topApp.user);
                for (int i = 0; i < activityList.size(); i++) {
                    // Components are matched by their string form, and if none matches, nothing is
                    // launched.
                    if (new ComponentName(topApp.packageName, topApp.className).toString().equals(activityList.get(i).getComponentName().toString())) {
                        launcherApps.startMainActivity(activityList.get(i).getComponentName(), topApp.user, null, null);
                        return;
                    }
                }
            } catch (SecurityException | ActivityNotFoundException unused) {
            }
        } else if (activeId == 50) {
            overlay.timerPanel.show();
        }
    }
}
