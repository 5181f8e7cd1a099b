/*
 * Finds the package of the phone's default dialer and checks whether this app may draw overlays,
 * both branching on API 23 (M). Neither method keeps state, and the dialer lookup turns any
 * exception into a null result.
 */
package app.island3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;

import java.util.Iterator;
import java.util.List;

public final class DialerUtils {

    @SuppressLint("WrongConstant")
    public static String findDefaultDialerPackage(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    // From API 23 on, the telecom service's answer is returned as is, even when
                    // null, without falling back to the intent query below.
                    return telecomManager.getDefaultDialerPackage();
                }
            }
            Intent dialerIntent = new Intent();
            dialerIntent.setAction(Intent.ACTION_DIAL);
            PackageManager packageManager = context.getPackageManager();
            // Used before API 23 or when the telecom service is missing: the first activity that
            // handles ACTION_DIAL wins, and no match gives null.
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(dialerIntent, 0);
            if (resolveInfos != null && resolveInfos.size() != 0) {
                Iterator<ResolveInfo> iterator = resolveInfos.iterator();
                if (iterator.hasNext()) {
                    return iterator.next().activityInfo.applicationInfo.packageName;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Before API 23 the overlay permission is granted at install time, so there is nothing to
        // check at runtime.
        return true;
    }

}
