/*
 * Handles clicks on the overlay permission row of PermissionPanelView. When the row's alpha is
 * above 0.4, it sets MainActivity.interstitialShown and, on Android 6.0 and later, opens the
 * system overlay-permission settings for this package through the activity's permissionLauncher.
 */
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
            // The cast requires host.resultCallback to be a MainActivity.PermissionResultHandler;
            // any other type throws ClassCastException.
            MainActivity.PermissionResultHandler callback = (MainActivity.PermissionResultHandler) host.resultCallback;
            MainActivity.interstitialShown = true;
            // The flag is set even below API 23, where nothing is launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callback.activity.permissionLauncher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + callback.activity.getPackageName())));
            }
        }
    }
}
