/*
 * Sets up a Robolectric host in which the island tests drive the accessibility service and the
 * notification listener directly. Subclasses call listen to store the forwarded package list and
 * connect the listener. They then call connect to start ServiceControl and wait for its overlay to
 * finish loading. Notifications are built with builder and sbn and fed to the listener by post or
 * remove, and the main looper is idled by hand so that posted and delayed work runs. Battery and
 * settings changes go through power and command, and all helpers share app, prefs and one counter
 * for notification ids.
 */
package com.zentenix.iphonepro.ios.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.island2.IslandOverlay;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Shared host steps for the island tests: connect the services, post notifications, idle the looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class IslandTestBase {
    protected Application app;
    protected SharedPreferences prefs;
    /**
     * Null until connect runs, so windows, command and any use of island need connect first.
     */
    protected ServiceControl service;
    protected IslandOverlay island;
    /**
     * Null until listen runs, so post and remove need listen first.
     */
    protected MyServiceNotification listener;
    /**
     * JUnit makes a new instance per test, so ids start again at 0 each test; only sbn increments
     * it.
     */
    private int nextId;

    @Before
    public void setUpBase() {
        // LocalBroadcastManager is a process-wide singleton: drop the receivers of services that earlier tests left connected.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE; tests write their settings into this file before connect
        // or between commands.
        prefs = app.getSharedPreferences("zentenix", 0);
    }

    /** Enables the accessibility service and waits for the first calendar/weather load. */
    protected void connect() {
        // setupService creates the service and runs onCreate only, so onServiceConnected is called
        // by hand to run the connect path.
        service = Robolectric.setupService(ServiceControl.class);
        service.onServiceConnected();
        island = service.islandView;
        awaitLoad();
    }

    /** Waits for the BackgroundLoader thread and its handler message. */
    protected void awaitLoad() {
        // Capped at five seconds so a load that never clears loading shows up as failing asserts
        // instead of a hang; each pass idles the looper to deliver the loader's message, then
        // sleeps 5 ms to let the background thread run.
        long end = System.currentTimeMillis() + 5000;
        while (island.loading && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Saves the package list and connects the notification listener. */
    protected void listen(String... packages) {
        // commit writes synchronously, so the list is stored before the listener connects; Gson
        // stores listen("p.a", "p.b") as ["p.a","p.b"], and a call with no packages stores [].
        prefs.edit().putString("arr_notification_save", new Gson().toJson(Arrays.asList(packages))).commit();
        listener = Robolectric.setupService(MyServiceNotification.class);
        // Called by hand, as onServiceConnected is, since setupService only creates the service.
        listener.onListenerConnected();
    }

    protected static void idle() {
        // Runs every task due now on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long ms) {
        // Moves the looper clock forward by ms and runs each task that falls due, which is how
        // delayed shows and hides are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (bounded) for a Glide load to put a drawable into the view. */
    protected static android.graphics.drawable.Drawable awaitImage(android.widget.ImageView view) {
        // At most 300 rounds of 10 ms, about three seconds, because the image load finishes off
        // the main thread and posts back; the final idle catches a post after the last check, and
        // null comes back if nothing arrived.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
        return view.getDrawable();
    }

    protected List<View> windows() {
        // The shadow window manager records views added through addView, so this lists the overlay
        // windows currently attached.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * nextId is read before sbn increments it, so each notification's content intent gets its own
     * request code. In post, the first call uses request code 0 for notification id 1.
     */
    protected Notification.Builder builder(String title, String text, Intent open) {
        return new Notification.Builder(app, "island").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text)
                .setContentIntent(PendingIntent.getActivity(app, nextId, open, PendingIntent.FLAG_IMMUTABLE));
    }

    protected static Icon icon(int color) {
        // A solid 8 by 8 bitmap is enough to give the notification a large icon that loads to a
        // non-null drawable.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return Icon.createWithBitmap(bitmap);
    }

    protected StatusBarNotification sbn(String pkg, Notification notification) {
        // Each call takes a fresh id starting at 1, so a repost from the same package never shares
        // an id with the notification before it.
        return new StatusBarNotification(pkg, pkg, ++nextId, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /** Posts a notification with a large icon through the listener and lets the 600 ms show run. */
    protected StatusBarNotification post(String pkg, String title) {
        // The text is "text of " plus the title, and the content intent action is "open." plus
        // pkg. For example, post("com.example.chat", "Hello") is expected to start
        // open.com.example.chat on tap.
        StatusBarNotification sbn = sbn(pkg, builder(title, "text of " + title,
                new Intent("open." + pkg)).setLargeIcon(icon(0xFF00FF00)).build());
        listener.onNotificationPosted(sbn);
        // idle runs the work posted with no delay, then idle(600) runs whatever falls due within
        // the next 600 ms.
        idle();
        idle(600);
        return sbn;
    }

    protected void remove(StatusBarNotification sbn) {
        listener.onNotificationRemoved(sbn);
        // Only runs pending work without moving the clock, so tests that wait for a card to go
        // idle longer themselves.
        idle();
    }

    /** A media session of pkg in the given state, registered before connect (getActiveSessions). */
    protected MediaController player(String pkg, int state, String title, Bitmap art) {
        // The MediaSession only supplies a token; package, metadata and state are set on the
        // shadow controller rather than taken from the session.
        MediaController controller = new MediaController(app, new MediaSession(app, pkg).getSessionToken());
        shadowOf(controller).setPackageName(pkg);
        MediaMetadata.Builder meta = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist").putLong(MediaMetadata.METADATA_KEY_DURATION, 200000);
        if (art != null) {
            meta.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, art);
        }
        shadowOf(controller).setMetadata(meta.build());
        // Position 1000 ms at speed 1; MusicRulesTest also passes STATE_NONE and -1 here to make
        // sessions it expects to be skipped.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(state, 1000, 1f).build());
        // player can also run after connect, as destroyedServiceLetsGoOfSessions does, to see
        // whether a later scan picks the session up.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        return controller;
    }

    /** Sets the sticky battery state and sends power connected or disconnected. */
    protected void power(boolean charging, int level) {
        // A sticky broadcast keeps the last battery intent for receivers registered later; with
        // scale 100, level 40 reads as 40 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // idle delivers this broadcast, because Robolectric queues receivers on the main looper.
        app.sendBroadcast(new Intent(charging ? Intent.ACTION_POWER_CONNECTED : Intent.ACTION_POWER_DISCONNECTED));
        idle();
    }

    /** The resource a view's drawable was created from. */
    protected static int resId(android.widget.ImageView view) {
        // Robolectric records the resource id when a drawable is loaded from resources, which lets
        // tests check which icon an ImageView shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected void command(int n, int value) {
        // Flags 0 and start id 1; for example, command(3, 400) in LiveSettingsTest is expected to
        // set the island width to 400.
        service.onStartCommand(new Intent(app, ServiceControl.class).putExtra("data_notification", n)
                .putExtra("data_value", value), 0, 1);
    }

    /** All texts shown under a view, joined with '|'. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Depth first with the parent before its children, so texts come out in layout order. Every
     * TextView subclass, buttons included, adds its text and a '|' even when empty, so a card
     * showing Hello over "text of Hello" yields "Hello|text of Hello|".
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
