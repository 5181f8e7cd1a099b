/*
 * Opens the system notification-listener settings when the notification row of a
 * PermissionPanelView is tapped, passing this app's MyServiceNotification component as the
 * fragment argument. Taps on a dimmed row are ignored, and a failed launch shows a toast.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zentenix.iphonepro.ios.MainActivity;
import com.zentenix.iphonepro.ios.service.MyServiceNotification;

public final class NotificationAccessClickListener implements View.OnClickListener {
    public final PermissionPanelView panel;

    public NotificationAccessClickListener(PermissionPanelView permissionPanelView) {
        this.panel = permissionPanelView;
    }

    @Override
    public final void onClick(View view) {
        PermissionPanelView permissionPanelView = this.panel;
        // Alpha 0.4 or lower marks the row as inactive.
        if (permissionPanelView.notificationRow.getAlpha() > 0.4f) {
            MainActivity.PermissionResultHandler resultHandler = (MainActivity.PermissionResultHandler) permissionPanelView.resultCallback;
            // The flag is set even if the launch below then fails.
            MainActivity.interstitialShown = true;
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            Bundle bundle = new Bundle();
            String componentName = resultHandler.activity.getPackageName() + "/" + MyServiceNotification.class.getName();
            bundle.putString(":settings:fragment_args_key", componentName);
            intent.putExtra(":settings:fragment_args_key", componentName);
            intent.putExtra(":settings:show_fragment_args", bundle);
            // Unlike the accessibility listener there is no NEW_TASK flag; the settings screen is
            // kept out of history and recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            try {
                resultHandler.activity.permissionLauncher.launch(intent);
            } catch (Exception unused) {
                Toast.makeText(resultHandler.activity, "Please open Setting", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
