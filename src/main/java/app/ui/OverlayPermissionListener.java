package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.zentenix.iphonepro.ios.MainActivity;

public final class OverlayPermissionListener implements View.OnClickListener {
    public final PermissionPanelView host;

    public OverlayPermissionListener(PermissionPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // A dimmed row means the permission is already granted.
        if (host.drawOverlayRow.getAlpha() > 0.4f) {
            // Assumes resultCallback is a MainActivity.PermissionCallback. Any other type throws
            // ClassCastException.
            MainActivity.PermissionCallback callback = (MainActivity.PermissionCallback) host.resultCallback;
            // Set even below API 23, where nothing is launched.
            MainActivity.requestingOverlayPermission = true;
            if (Build.VERSION.SDK_INT >= 23) {
                // The "package:" URI opens the overlay setting for this app. This settings screen
                // exists from API 23.
                callback.activity.overlayPermissionLauncher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + callback.activity.getPackageName())));
            }
        }
    }
}
