/*
 * Opens the system accessibility settings when the accessibility row of a PermissionPanelView is
 * tapped, passing this app's ServiceControl component as the fragment argument. Taps are ignored
 * while the row is dimmed, and a failed launch shows a short toast instead.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zentenix.iphonepro.ios.MainActivity;
import com.zentenix.iphonepro.ios.service.ServiceControl;

public final class AccessibilityClickListener implements View.OnClickListener {
    public final PermissionPanelView panel;

    public AccessibilityClickListener(PermissionPanelView permissionPanelView) {
        this.panel = permissionPanelView;
    }

    @Override
    public final void onClick(View view) {
        PermissionPanelView permissionPanelView = this.panel;
        // Alpha 0.4 or lower marks the row as inactive, so such taps do nothing.
        if (permissionPanelView.accessibilityRow.getAlpha() > 0.4f) {
            MainActivity.PermissionResultHandler resultHandler = (MainActivity.PermissionResultHandler) permissionPanelView.resultCallback;
            MainActivity.interstitialShown = true;
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
            Bundle bundle = new Bundle();
            // Component string is the package name, a slash, then the service class's full name.
            String componentName = resultHandler.activity.getPackageName() + "/" + ServiceControl.class.getName();
            bundle.putString(":settings:fragment_args_key", componentName);
            intent.putExtra(":settings:fragment_args_key", componentName);
            intent.putExtra(":settings:show_fragment_args", bundle);
            try {
                // Launched through the activity's permissionLauncher; any exception here falls
                // back to the toast.
                resultHandler.activity.permissionLauncher.launch(intent);
            } catch (Exception unused) {
                Toast.makeText(resultHandler.activity, "Please open Setting", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
