/*
 * A command-line harness that runs the app in Robolectric as if it were on a phone. main() starts
 * the local weather and wallpaper servers, passes the steps in a system property, and runs Session
 * through JUnitCore. Session keeps its own stack of ActivityControllers, a lastOutside intent
 * standing for any screen outside the app, and the two services, which are built only by their
 * steps. After each step, settle() idles the main looper, launches the app's own activity starts,
 * routes service starts, unwinds finished activities and prints the screen. CalendarProvider backs
 * CalendarContract with an in-memory table.
 */
package com.zentenix.iphonepro.ios;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.zentenix.iphonepro.ios.service.MyServiceNotification;
import com.zentenix.iphonepro.ios.service.ServiceControl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.WallpaperServer;
import server.WeatherServer;

/**
 * The host's part of a start: boots Robolectric with the app's own Application (MyApp), launches the manifest's
 * launcher activity and carries out the steps given in -Dsteps="step;step;...", printing the screen after each one.
 */
public final class Start {

    public static void main(String[] args) throws Exception {
        // Each argument becomes one step. The property is read inside Session, which JUnitCore
        // runs in this same JVM.
        System.setProperty("start.steps", String.join(";", args));
        WeatherServer.start();
        WallpaperServer wallpapers = WallpaperServer.start(new File("src/test/resources/wallpapers"));
        // The wallpaper server's base URL is published as a system property before the session
        // runs.
        System.setProperty("wallpapers.base.url", wallpapers.baseUrl());
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        // The exit code is 0 only when the session finished without a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Adds a launcher activity to the device's launcher, as an installed app has. */
    static void seed(Context context, String pkg, String cls, String label) {
        // The ActivityInfo carries only the package, class, fixed label and application package.
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = cls;
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        UserHandle user = Process.myUserHandle();
        // LauncherActivityInfo is built through a non-public constructor, by reflection, from a
        // LauncherActivityInfoInternal for the current user. The shadow LauncherApps then lists it
        // for that user.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info, null, user)));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(user, launcherInfo);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone-sized screen: the app sizes its views from the screen's pixels
    public static final class Session {
        /**
         * Bottom to top; the last element is the foreground activity.
         */
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /**
         * Keyed by package, so a second notify for the same package replaces the entry, and
         * unnotify then removes only the latest one.
         */
        private final Map<String, StatusBarNotification> posted = new HashMap<>();
        private Application app;
        /**
         * Null until the accessibility step builds it; overlays() and the service-start routing
         * depend on it.
         */
        private ServiceController<ServiceControl> island;
        /**
         * Null until the listener step.
         */
        private ServiceController<MyServiceNotification> listener;
        /**
         * Incremented before use, so the first notification gets id 1 and each later one a new id.
         */
        private int notificationId;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            // Registers the androidx.startup provider, then puts CalendarProvider under the real
            // calendar authority so the app's calendar queries reach its table.
            Robolectric.setupContentProvider(InitializationProvider.class);
            Robolectric.buildContentProvider(CalendarProvider.class).create(CalendarContract.AUTHORITY);
            seedLaunchers();
            // A fix is in place before launch, so the first location request made by the app has
            // an answer.
            Location first = new Location(LocationManager.GPS_PROVIDER);
            first.setLatitude(48.8566);
            first.setLongitude(2.3522);
            setLocation(first);
            // Starts from the launcher intent the manifest declares, and settle() then follows any
            // redirects such as splash to policy or main.
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle();
            System.out.println("== start: " + screen());
            String steps = System.getProperty("start.steps", "").trim();
            // With no steps given, the run prints the view tree and saves one screenshot named
            // start.
            if (steps.isEmpty()) {
                steps = "dump;shot:start";
            }
            for (String step : steps.split(";")) {
                step = step.trim();
                // Empty pieces, as from a trailing ';', are skipped.
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println("== " + step);
                step(step);
                settle();
                printTransport();
                System.out.println("   screen: " + screen());
            }
        }

        private void step(String step) throws Exception {
            // Only the first colon separates the verb, so arguments can contain colons. For
            // example, "touch:seek:0.75" gives the verb touch and the argument "seek:0.75", which
            // the touch case splits at its last colon into the view "seek" and the fraction 0.75.
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "dump":
                    for (View root : roots()) {
                        if (overlays().contains(root)) {
                            // Overlay windows also print their window type, gravity in hex, offset
                            // and size before their tree.
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                            System.out.println("  window type=" + lp.type + " gravity=0x" + Integer.toHexString(lp.gravity)
                                    + " x=" + lp.x + " y=" + lp.y + " " + lp.width + "x" + lp.height);
                        }
                        dump(root, "  ");
                    }
                    break;
                case "click":
                    // The found view may be a text or icon inside a row, so the tap goes to its
                    // nearest clickable ancestor.
                    tappable(find(arg), false).performClick();
                    break;
                case "longclick":
                    tappable(find(arg), true).performLongClick();
                    break;
                case "back":
                    Dialog dialog = null; // the topmost showing dialog
                    // Later entries in the shown list are newer, so the last showing one is the
                    // topmost.
                    for (Dialog shown : ShadowDialog.getShownDialogs()) {
                        dialog = shown.isShowing() ? shown : dialog;
                    }
                    // Back first leaves an outside screen. Only with none in front does it reach
                    // the topmost dialog, and only with no dialog does it reach the top activity.
                    if (lastOutside != null) {
                        comeBack(Activity.RESULT_CANCELED, null); // leaves the outside activity, as on a phone
                    } else if (dialog != null) {
                        dialog.onBackPressed(); // the topmost dialog takes back first: a cancelable one is cancelled
                    } else {
                        top().onBackPressed();
                    }
                    break;
                case "touch":
                    // The split at the last colon lets the view spec itself contain colons.
                    touch(find(arg.substring(0, arg.lastIndexOf(':'))), Float.parseFloat(arg.substring(arg.lastIndexOf(':') + 1)));
                    break;
                case "outside":
                    for (View root : overlays()) {
                        // Only visible overlay windows with FLAG_WATCH_OUTSIDE_TOUCH get the
                        // ACTION_OUTSIDE event, at 0,0.
                        if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags
                                & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0 && root.getVisibility() == View.VISIBLE) {
                            long now = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
                            root.dispatchTouchEvent(event);
                            event.recycle();
                        }
                    }
                    break;
                case "calendar":
                    // For example, "calendar:Lunch:30" adds "Lunch" 30 minutes from now, and
                    // "calendar:Day off:allday" adds an all-day event for today.
                    calendar(arg.substring(0, arg.lastIndexOf(':')), arg.substring(arg.lastIndexOf(':') + 1));
                    break;
                case "wallpaper":
                    // Prints the size and the ARGB value of the centre pixel of the bitmap set as
                    // the system wallpaper, or none.
                    Bitmap wallpaper = ((ShadowWallpaperManager) Shadow.extract(WallpaperManager.getInstance(app)))
                            .getBitmap(WallpaperManager.FLAG_SYSTEM);
                    System.out.println("   wallpaper: " + (wallpaper == null ? "none" : wallpaper.getWidth() + "x"
                            + wallpaper.getHeight() + String.format(" #%08X",
                            wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2))));
                    break;
                case "scroll":
                    View scrolled = find(arg);
                    // Scrolls by one full height of the view.
                    scrolled.scrollBy(0, scrolled.getHeight());
                    break;
                case "wait":
                    // Advances the main looper's clock by this many milliseconds, which runs
                    // delayed posts due in that time.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                    break;
                case "shot":
                    shot(arg);
                    break;
                case "prefs":
                    System.out.println("   prefs: " + app.getSharedPreferences("zentenix", 0).getAll());
                    break;
                case "pref":
                    // Splits at the first '=', so the value may itself contain '='.
                    setPref(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                    break;
                case "grant":
                    grant(arg);
                    break;
                case "accessibility":
                    // Writes the accessibility setting, then builds the service and calls
                    // onServiceConnected by reflection. From then on its overlay windows count as
                    // screen roots, and service starts for it are delivered.
                    grant("accessibility");
                    island = Robolectric.buildService(ServiceControl.class).create();
                    ReflectionHelpers.callInstanceMethod(island.get(), "onServiceConnected");
                    break;
                case "listener":
                    grant("listener");
                    // The listener setting is written before the service connects.
                    listener = Robolectric.buildService(MyServiceNotification.class).create();
                    listener.get().onListenerConnected();
                    break;
                case "notify":
                    // The limit of 3 keeps colons inside the text: "notify:pkg:Title:a:b" has the
                    // text "a:b".
                    notifyPosted(arg.split(":", 3));
                    break;
                case "unnotify":
                    StatusBarNotification sbn = posted.remove(arg);
                    if (sbn != null) {
                        listener.get().onNotificationRemoved(sbn);
                    }
                    break;
                case "power":
                    power(arg);
                    break;
                case "screen":
                    // Any argument other than "on" sends screen off.
                    app.sendBroadcast(new Intent(arg.equals("on") ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
                    break;
                case "media":
                    // The limit of 4 gives package, title, artist and an optional PlaybackState
                    // state number.
                    media(arg.split(":", 4));
                    break;
                case "location":
                    if (arg.equals("off")) {
                        setLocation(null);
                    } else {
                        Location location = new Location(LocationManager.GPS_PROVIDER);
                        // For example, "location:1.5,-2.25" gives latitude 1.5 and longitude
                        // -2.25.
                        location.setLatitude(Double.parseDouble(arg.split(",")[0]));
                        location.setLongitude(Double.parseDouble(arg.split(",")[1]));
                        setLocation(location);
                    }
                    break;
                case "network":
                    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Off clears the active network; any other argument installs connected Wi-Fi
                    // info, built through the shadow's static factory by reflection.
                    shadowOf(cm).setActiveNetworkInfo(arg.equals("off") ? null : ReflectionHelpers.callStaticMethod(
                            org.robolectric.shadows.ShadowNetworkInfo.class, "newInstance",
                            ClassParameter.from(NetworkInfo.DetailedState.class, NetworkInfo.DetailedState.CONNECTED),
                            ClassParameter.from(int.class, ConnectivityManager.TYPE_WIFI),
                            ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, true),
                            ClassParameter.from(NetworkInfo.State.class, NetworkInfo.State.CONNECTED)));
                    break;
                case "result":
                    // For example, "result:-1:/tmp/a.png" returns RESULT_OK (-1) with a file Uri
                    // of the absolute path; the limit of 2 keeps colons in the path, and without a
                    // path the data is null.
                    String[] answer = arg.split(":", 2);
                    comeBack(Integer.parseInt(answer[0]),
                            answer.length < 2 ? null : new Intent().setData(Uri.fromFile(new File(answer[1]).getAbsoluteFile())));
                    break;
                default:
                    // An unknown verb is reported and the run goes on.
                    System.out.println("   unknown step: " + step);
            }
        }

        /** The outside activity in front of the app (system settings, a browser, the permission dialog), or null. */
        private Intent lastOutside;

        /**
         * The user leaves the outside activity, by back or with its answer: the app's top activity starts again, gets the
         * result (a runtime permission request is answered with the permissions granted so far) and resumes.
         */
        private void comeBack(int code, Intent data) {
            // lastOutside is cleared first, so roots() and back treat the app as in front again
            // even when the stack is empty.
            Intent outside = lastOutside;
            lastOutside = null;
            if (stack.isEmpty()) {
                return;
            }
            ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
            if (stopped(controller)) {
                // A screen that stopped while covered gets onRestart and onStart before its
                // result.
                controller.restart();
            }
            if (outside != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(outside.getAction())) {
                // The answers reflect the permissions held at this moment, so a grant step before
                // back or result decides what the app is told. The request code is that of the
                // last permission request the shadow recorded.
                String[] asked = outside.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                int[] answers = new int[asked.length];
                for (int i = 0; i < asked.length; i++) {
                    answers[i] = top().checkSelfPermission(asked[i]);
                }
                top().onRequestPermissionsResult(shadowOf(top()).getLastRequestedPermission().requestCode, asked, answers);
            } else {
                // Without an outside screen, for example a result step when no such start was
                // followed, the pending for-result start still in the activity's queue is used.
                Intent request = outside != null || shadowOf(top()).peekNextStartedActivityForResult() == null
                        ? outside : shadowOf(top()).peekNextStartedActivityForResult().intent;
                // The instrumentation's request-code map tells whether the intent was started for
                // a result; a plain start gets no result, as on a device.
                Map<?, ?> forResult = ReflectionHelpers.getField(Shadow.extract(
                        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()), "intentRequestCodeMap");
                if (request != null && forResult.containsKey(new Intent.FilterComparison(request))) {
                    shadowOf(top()).receiveResult(request, code, data);
                }
            }
            // An activity that finished while handling its result is not resumed.
            if (!controller.get().isFinishing() && !controller.get().isResumed()) {
                controller.resume();
            }
        }

        /** Pauses an activity that something covers, and stops it unless only the permission dialog does. */
        private static void cover(ActivityController<? extends Activity> controller, boolean stop) {
            // Pause always comes first; the stop happens only when asked and only once.
            if (controller.get().isResumed()) {
                controller.pause();
            }
            if (stop && !stopped(controller)) {
                controller.stop();
            }
        }

        private static boolean stopped(ActivityController<? extends Activity> controller) {
            // Read from Activity's private mStopped field.
            return ReflectionHelpers.getField(controller.get(), "mStopped");
        }

        /** Lets the main looper and the app's worker threads (Glide, loaders, feeds) finish, then follows the system's part. */
        private void settle() throws InterruptedException {
            // Pending location requests are answered first.
            deliverFix();
            // Twenty rounds of idle and follow, with 10 × 20 ms and then 10 × 50 ms of real sleep,
            // give background threads about 700 ms to post their results back. The final idle and
            // follow catch anything posted during the last sleep.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                followStarts();
                Thread.sleep(i < 10 ? 20 : 50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            followStarts();
        }

        private void followStarts() {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = intent.getComponent();
                // Only components in the app's own package are launched as the app's activities;
                // continue skips the outside handling.
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    try {
                        launch(intent);
                        continue;
                    } catch (ClassNotFoundException e) {
                        // not an activity of the app: printed below
                    }
                }
                // Any other start becomes the outside screen in front. A runtime permission
                // request only pauses the top activity, as the permission dialog covers it only
                // partly; anything else stops it too.
                lastOutside = intent;
                System.out.println("   started outside the app: " + intent + " extras=" + intent.getExtras());
                if (!stack.isEmpty()) {
                    cover(stack.get(stack.size() - 1),
                            !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
                }
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                ComponentName component = intent.getComponent();
                String name = component == null ? "" : component.getClassName();
                System.out.println("   startService: " + intent + " extras=" + intent.getExtras());
                if (name.equals(ServiceControl.class.getName()) && island != null) {
                    // Delivered with flags 0 and start id 1, straight to the service that was
                    // already built.
                    island.get().onStartCommand(intent, 0, 1);
                } else if (name.equals(MyServiceNotification.class.getName()) && listener != null) {
                    listener.get().onStartCommand(intent, 0, 1);
                } else {
                    System.out.println("   service not running, intent dropped: " + intent);
                }
            }
            // Walks from the top down, so removing entries does not shift the ones still to be
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    cover(controller, true);
                    controller.destroy();
                    // The activity below is brought back only when the removed one was the top,
                    // something is left, and no outside screen is in front. For example, with
                    // [Splash, Main] and Main finishing, i is 1 and the size drops to 1, so Splash
                    // is restarted and resumed.
                    if (i == stack.size() && !stack.isEmpty() && lastOutside == null) {
                        stack.get(i - 1).restart().resume();
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        private void launch(Intent intent) throws ClassNotFoundException {
            // A class missing from the classpath throws ClassNotFoundException, which followStarts
            // turns into an outside start.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                cover(stack.get(stack.size() - 1), true);
            }
            lastOutside = null; // the app's own activity comes to the front
            // Built with the started intent, so getIntent() in the new activity sees its extras.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        }

        private Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        private String screen() {
            // For example, "MainActivity + dialog RateDialog" or "MainActivity under an outside
            // activity".
            StringBuilder sb = new StringBuilder(stack.isEmpty() ? "(no activity)" : top().getClass().getSimpleName());
            if (lastOutside != null) {
                sb.append(" under an outside activity");
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    sb.append(" + dialog ").append(dialog.getClass().getSimpleName());
                }
            }
            for (View root : overlays()) {
                sb.append(" + overlay ").append(root.getClass().getSimpleName());
            }
            return sb.toString();
        }

        /** The visible windows, topmost first: dialogs, overlay windows, then the current activity. */
        private List<View> roots() {
            // Dialogs come newest first, then the overlay windows. The activity's own window is
            // left out while an outside screen covers it.
            List<View> roots = new ArrayList<>();
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing()) {
                    roots.add(dialogs.get(i).getWindow().getDecorView());
                }
            }
            roots.addAll(overlays());
            if (!stack.isEmpty() && lastOutside == null) {
                roots.add(top().getWindow().getDecorView());
            }
            return roots;
        }

        private List<View> overlays() {
            // Empty until the accessibility service exists. Its window manager's shadow lists
            // every added view; only types at or above FIRST_SYSTEM_WINDOW are kept, newest first.
            List<View> views = new ArrayList<>();
            if (island != null) {
                WindowManager wm = (WindowManager) island.get().getSystemService(Context.WINDOW_SERVICE);
                List<View> added = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
                for (int i = added.size() - 1; i >= 0; i--) {
                    // the list holds every window; activity and dialog windows are listed on their own
                    if (((WindowManager.LayoutParams) added.get(i).getLayoutParams()).type
                            >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                        views.add(added.get(i));
                    }
                }
            }
            return views;
        }

        /** A finger's down, move and up at a fraction of the view's width and half its height, through its window. */
        private static void touch(View view, float fraction) {
            // Window coordinates, since the events go to the root view. For example, a 200 px wide
            // view at window x 40 with fraction 0.75 is touched at x = 40 + 150 = 190. All three
            // events share the down time and point.
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + fraction * view.getWidth();
            float y = at[1] + view.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
                view.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
        }

        /** A view by id name, by text, or by simple class name; `name#n` takes the n-th match (from 0). */
        private View find(String spec) {
            // A '#' at index 0 is not a suffix, and "OK#1" means the second match for OK. Roots
            // are searched topmost first, so match 0 lies on the topmost window. Too few matches
            // throws.
            int n = 0;
            int hash = spec.lastIndexOf('#');
            if (hash > 0) {
                n = Integer.parseInt(spec.substring(hash + 1));
                spec = spec.substring(0, hash);
            }
            List<View> found = new ArrayList<>();
            for (View root : roots()) {
                collect(root, spec, found);
            }
            if (found.size() <= n) {
                throw new IllegalArgumentException("no view '" + spec + "' #" + n + " on screen");
            }
            return found.get(n);
        }

        /** A finger on a view taps the first clickable view under it, as the system's touch dispatch would. */
        private static View tappable(View view, boolean longClick) {
            // Stops at the first ancestor that takes this kind of click; when none does, the
            // topmost View ancestor is returned.
            while (!(longClick ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }

        private void collect(View view, String spec, List<View> found) {
            // A view that is not VISIBLE hides its whole subtree from the search.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (spec.equals(idName(view)) || spec.equals(view.getClass().getSimpleName())
                    || (view instanceof TextView && spec.contentEquals(((TextView) view).getText()))) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), spec, found);
                }
            }
        }

        private static String idName(View view) {
            // Only ids whose top byte is 0x7f, the app package's resource ids, get a name;
            // framework ids and failed lookups give null.
            if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
                return null;
            }
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                return null;
            }
        }

        private void dump(View view, String indent) {
            StringBuilder sb = new StringBuilder(indent).append(view.getClass().getSimpleName());
            String id = idName(view);
            if (id != null) {
                sb.append(" @id/").append(id);
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                sb.append(" \"").append(((TextView) view).getText()).append('"');
            }
            // Hidden views are still listed, with a marker.
            if (view.getVisibility() != View.VISIBLE) {
                sb.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                sb.append(" checked");
            }
            if (view.getAlpha() != 1f) {
                sb.append(" alpha=").append(view.getAlpha());
            }
            sb.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
            System.out.println(sb);
            // INVISIBLE groups still list their children, while GONE ones do not.
            if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    dump(group.getChildAt(i), indent + "  ");
                }
            }
        }

        private void shot(String name) throws Exception {
            int i = 0;
            for (View root : roots()) {
                // Windows not yet laid out have no size and cannot back a bitmap, so they are
                // skipped.
                if (root.getWidth() == 0 || root.getHeight() == 0) {
                    continue;
                }
                root.jumpDrawablesToCurrentState(); // ends drawable transitions (a radio's check) that run on the render thread
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The first root gets the plain name and later ones get -2, -3 and so on, because
                // i is already incremented when the suffix is built.
                save(bitmap, name + (i++ == 0 ? "" : "-" + i));
            }
            // The composite is built only when an activity is on the stack and at least one
            // overlay window exists.
            if (!stack.isEmpty() && !overlays().isEmpty()) {
                // the screen as the system composes it: the activity, then the overlay windows where their gravity puts them
                View decor = top().getWindow().getDecorView();
                Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screen);
                decor.draw(canvas);
                List<View> windows = overlays();
                // overlays() lists the newest first, so walking backwards paints the oldest first
                // and the newest on top.
                for (int j = windows.size() - 1; j >= 0; j--) { // bottom window first
                    View window = windows.get(j);
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                    Rect frame = new Rect();
                    // Places the window in the screen by its gravity and x/y offsets. For example,
                    // TOP|CENTER_HORIZONTAL with a 200 px window on a 720 px screen and y 20 gives
                    // left 260 and top 20.
                    Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, screen.getWidth(),
                            screen.getHeight()), lp.x, lp.y, frame, View.LAYOUT_DIRECTION_LTR);
                    canvas.translate(frame.left, frame.top);
                    window.draw(canvas);
                    canvas.translate(-frame.left, -frame.top);
                }
                save(screen, name + "-screen");
            }
        }

        private static void save(Bitmap bitmap, String name) throws Exception {
            // Relative to the working directory; a file with the same name is overwritten.
            File file = new File("target/screens", name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        }

        private void setPref(String key, String value) {
            android.content.SharedPreferences.Editor editor = app.getSharedPreferences("zentenix", 0).edit();
            // The value's text chooses the type: "true"/"false" as boolean, an optional minus
            // followed by digits as int (for example "-3"), and anything else, such as "12.5", as
            // a string.
            if (value.equals("true") || value.equals("false")) {
                editor.putBoolean(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d+")) {
                editor.putInt(key, Integer.parseInt(value));
            } else {
                editor.putString(key, value);
            }
            editor.commit();
        }

        private void grant(String what) {
            String pkg = app.getPackageName();
            switch (what) {
                case "overlay":
                    ShadowSettings.setCanDrawOverlays(true);
                    break;
                case "listener":
                    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                            new ComponentName(pkg, MyServiceNotification.class.getName()).flattenToString());
                    break;
                case "accessibility":
                    Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                            new ComponentName(pkg, ServiceControl.class.getName()).flattenToString());
                    break;
                default:
                    // A bare name gets the android.permission. prefix, so "CAMERA" grants
                    // android.permission.CAMERA; dotted names are used as given.
                    shadowOf(app).grantPermissions(what.contains(".") ? what : "android.permission." + what);
            }
        }

        private void notifyPosted(String[] parts) {
            // Tapping the notification would open a view intent limited to the posting package.
            Intent open = new Intent(Intent.ACTION_VIEW).setPackage(parts[0]);
            Notification notification = new Notification.Builder(app, "island")
                    .setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setContentTitle(parts.length > 1 ? parts[1] : "")
                    .setContentText(parts.length > 2 ? parts[2] : "")
                    .setContentIntent(PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE))
                    .build();
            // The package is used both as the package and as the op package. The notification is
            // stored before it is posted so that unnotify can find it.
            StatusBarNotification sbn = new StatusBarNotification(parts[0], parts[0], ++notificationId, null,
                    Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
            posted.put(parts[0], sbn);
            listener.get().onNotificationPosted(sbn);
        }

        private void power(String arg) {
            boolean on = arg.startsWith("on");
            // "on" at the start means charging; the level after a comma is used, otherwise 57.
            // With scale 100 the level reads as a percentage, so "off,15" is discharging at 15%.
            int level = arg.contains(",") ? Integer.parseInt(arg.substring(arg.indexOf(',') + 1)) : 57;
            // Sent sticky so that a later registration for ACTION_BATTERY_CHANGED returns this
            // state, then followed by the matching power connected or disconnected broadcast.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_STATUS, on ? BatteryManager.BATTERY_STATUS_CHARGING
                            : BatteryManager.BATTERY_STATUS_DISCHARGING)
                    .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
            app.sendBroadcast(new Intent(on ? Intent.ACTION_POWER_CONNECTED : Intent.ACTION_POWER_DISCONNECTED));
        }

        private void media(String[] parts) {
            // Each media step makes a new session and controller, shown under the given package.
            MediaSession session = new MediaSession(app, "start");
            MediaController controller = new MediaController(app, session.getSessionToken());
            shadowOf(controller).setPackageName(parts[0]);
            Bitmap art = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            art.eraseColor(0xFF0A84FF);
            // The metadata holds the title, the artist, a 64×64 one-colour album art bitmap and a
            // duration of 200,000 ms.
            shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, parts.length > 1 ? parts[1] : "")
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, parts.length > 2 ? parts[2] : "")
                    .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, art)
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, 200_000).build());
            int state = parts.length > 3 ? Integer.parseInt(parts[3]) : PlaybackState.STATE_PLAYING;
            // The state defaults to playing, at position 1000 ms and normal speed, with only
            // play/pause offered.
            shadowOf(controller).setPlaybackState(new PlaybackState.Builder()
                    .setState(state, 1000, 1f).setActions(PlaybackState.ACTION_PLAY_PAUSE).build());
            MediaSessionManager manager = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
            shadowOf(manager).addController(controller);
            // Remembered so that printTransport watches this controller's transport controls.
            lastController = controller;
        }

        private MediaController lastController;
        /**
         * Starts equal to the state of controls that have not been used, so nothing prints until
         * the app uses them.
         */
        private String lastAction = "0 seek=0";

        /** The media session's last transport action (a PlaybackState.ACTION_* value), printed when a step changes it. */
        private void printTransport() {
            if (lastController != null) {
                ShadowTransportControls controls = shadowOf(lastController.getTransportControls());
                // The seek position is part of the key, so a second seek to a new position also
                // prints.
                String action = controls.getLastPerformedAction() + " seek=" + controls.getSeekToPositionMs();
                if (!action.equals(lastAction)) {
                    System.out.println("   transport action: " + (lastAction = action));
                }
            }
        }

        /** The fix the location providers hold, or null with location off. */
        private Location fix;

        private void setLocation(Location fix) {
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // A null fix turns off location and both providers; a fix turns them on.
            shadowOf(lm).setLocationEnabled(fix != null);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, fix != null);
            shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, fix != null);
            this.fix = fix;
            deliverFix();
        }

        /**
         * A phone's providers answer each current-location request with the fix they hold now: the fix, stamped with the
         * current time, goes again to both providers, so it is fresh for new requests and answers the pending ones.
         */
        private void deliverFix() {
            // With location off there is nothing to send.
            if (fix == null) {
                return;
            }
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // Each provider gets its own copy, stamped with the wall-clock time and the
                // elapsed realtime at the moment of sending.
                Location location = new Location(fix);
                location.setProvider(provider);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(location);
            }
        }

        /** An event in the phone's calendar, `minutes` from now or all day today (stored from UTC midnight). */
        private void calendar(String title, String when) {
            // An all-day event starts at UTC midnight today; otherwise it starts now plus the
            // minutes, so 30 adds 1,800,000 ms. Every event ends one hour after its start.
            long start = when.equals("allday") ? LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                    : System.currentTimeMillis() + Long.parseLong(when) * 60_000L;
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, "Added by the start");
            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.DTEND, start + 3_600_000L);
            values.put(CalendarContract.Events.ALL_DAY, when.equals("allday") ? 1 : 0);
            values.put(CalendarContract.Events.DISPLAY_COLOR, 0xFFFF9500);
            app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        }

        /** The apps a device's launcher shows: this app and one other. */
        private void seedLaunchers() {
            // The second entry gives the launcher an app other than this one.
            seed(app, app.getPackageName(), ActivitySplash.class.getName(), "Island");
            seed(app, "com.example.chat", "com.example.chat.Main", "Chat");
        }
    }

    /** The phone's calendar provider: the events that `calendar:` steps add, answered with the caller's projection and selection. */
    public static final class CalendarProvider extends ContentProvider {
        /**
         * In-memory table created in onCreate and held for the provider's life.
         */
        private SQLiteDatabase events;

        @Override
        public boolean onCreate() {
            events = SQLiteDatabase.create(null);
            // The column names are CalendarContract's own event column names, so the values from
            // calendar() insert directly and the app's projections and selections run against
            // them.
            events.execSQL("CREATE TABLE events (title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER,"
                    + " allDay INTEGER, displayColor INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The Uri is ignored: every query reads the events table.
            return events.query("events", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned Uri has the new row id appended.
            return ContentUris.withAppendedId(uri, events.insert("events", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
