/*
 * Builds AppInfo records for launchable activities, either for one package or for the whole
 * device. From Android O the LauncherApps service is queried once per user profile, so apps in
 * other profiles come back with their own UserHandle. On older versions a MAIN/LAUNCHER intent
 * query covers only the current user, and toLauncherApp converts each result and tags it with this
 * process's user. No state is kept, so every call queries the system again.
 */
package app.island3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

import app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public final class LauncherAppUtils {

    /**
     * Returns the first launcher activity whose package equals pkg, scanning profiles in the order
     * getProfiles gives them. A package present in several profiles therefore resolves to the
     * first profile. Returns null when nothing matches.
     */
    public static AppInfo findLauncherApp(Context context, String pkg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<UserHandle> profiles = launcherApps.getProfiles();
            for (UserHandle profile : profiles) {
                for (LauncherActivityInfo activityInfo : launcherApps.getActivityList(null, profile)) {
                    String pkgName = activityInfo.getComponentName().getPackageName();
                    if (pkgName.equals(pkg)) {
                        // Icon density 0 asks for the default density.
                        return new AppInfo(
                                activityInfo.getIcon(0),
                                activityInfo.getLabel().toString(),
                                pkgName,
                                activityInfo.getName(),
                                profile
                        );
                    }
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);
            if (resolveInfos != null) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo.activityInfo.packageName.equals(pkg)) {
                        return toLauncherApp(context, resolveInfo);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Loads the icon and label through the PackageManager at call time. The user is always this
     * process's own, because the pre-O query sees no other profiles.
     */
    public static AppInfo toLauncherApp(Context context, ResolveInfo resolveInfo) {
        return new AppInfo(
                resolveInfo.loadIcon(context.getPackageManager()),
                resolveInfo.loadLabel(context.getPackageManager()).toString(),
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name,
                Process.myUserHandle()
        );
    }

    /**
     * Adds one entry per launcher activity, not per package, so an app with two launcher
     * activities, or one installed in two profiles, appears twice. The list is empty when nothing
     * is found.
     */
    public static ArrayList<AppInfo> listLauncherApps(Context context) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<UserHandle> profiles = launcherApps.getProfiles();
            for (UserHandle profile : profiles) {
                for (LauncherActivityInfo activityInfo : launcherApps.getActivityList(null, profile)) {
                    String pkg = activityInfo.getComponentName().getPackageName();
                    apps.add(new AppInfo(
                            activityInfo.getIcon(0),
                            activityInfo.getLabel().toString(),
                            pkg,
                            activityInfo.getName(),
                            profile
                    ));
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);
            for (ResolveInfo resolveInfo : resolveInfos) {
                apps.add(toLauncherApp(context, resolveInfo));
            }
        }
        return apps;
    }
}
