/*
 * Holds one launchable component, in which packageName and className together name the activity
 * and user names its profile. NotificationAdapter shows icon and label and keys its saved state by
 * packageName alone.
 */
package app.model;

import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/**
 * One launcher activity: its icon, label, component and the profile it belongs to.
 */
public final class AppInfo {
    public final Drawable icon;
    public final String label;
    public final String packageName;
    public final String className;
    public final UserHandle user;

    public AppInfo(Drawable icon, String label, String packageName, String className, UserHandle user) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.user = user;
    }
}
