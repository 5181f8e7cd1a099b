/*
 * Exercises the update-location flow of the app settings screen against a local weather server, a
 * shadowed location service and a fixed geocoder. A tap on the update row shows the loading
 * dialog, and a simulated network fix ends it. A background task then resolves the address and
 * fetches weather, saving it as JSON under item_weather along with time_load. Tests poll
 * preferences for that save because the fetch runs off the main thread. Other tests cover denied
 * permissions, location or network turned off, the error dialogs' buttons, a fix that never
 * arrives and a server that is down.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.charge.ChargeState;
import app.island3.WeatherItemType;
import app.ui.dialog.ConfirmDialog;
import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationWeatherTest.FixedGeocoder.class)
public class LocationWeatherTest {
    /** Geocoder that answers every lookup with {@link #address} (none when null). */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static, so the shadow instance and the test share it; setUp clears it before each test.
         */
        static Address address;
        /**
         * Thread of the most recent lookup, so a test can check that it ran off the main looper's
         * thread.
         */
        static Thread thread;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            thread = Thread.currentThread();
            // A null address gives an empty list rather than null.
            return address == null ? Collections.emptyList() : Collections.singletonList(address);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("zentenix", 0);
    final LocationManager locationManager = (LocationManager) app.getSystemService("location");
    HttpServer server;
    ActivityApp activity;

    @Before
    public void setUp() {
        // Every test starts with a running server, granted location permissions and location
        // turned on, so each test changes only the condition it checks.
        server = WeatherServer.start();
        FixedGeocoder.address = null;
        shadowOf(app).grantPermissions(ActivityAppTest.FINE, ActivityAppTest.COARSE);
        location(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Sets both the system location switch and the network provider, so the screen always sees one
     * consistent state.
     */
    void location(boolean on) {
        shadowOf(locationManager).setLocationEnabled(on);
        shadowOf(locationManager).setProviderEnabled("network", on);
    }

    ActivityApp.SettingsView openAndTapUpdate() {
        activity = ActivityAppTest.open();
        return tapUpdate();
    }

    ActivityApp.SettingsView tapUpdate() {
        activity.settingsView.updateLocationView.performClick();
        ActivityAppTest.idle();
        return activity.settingsView;
    }

    /**
     * Stamps the fix with the current wall-clock and elapsed-realtime times, then idles so the
     * screen handles it.
     */
    void fix(double lat, double lon) {
        Location location = new Location("network");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        ActivityAppTest.idle();
    }

    /** Idles the main looper while WeatherFetchTask runs on its thread; null when nothing was saved. */
    ChargeState awaitWeather(long millis) throws InterruptedException {
        // Polls every 20 ms until the deadline, idling the main looper each round so results
        // posted back from the fetch thread are applied.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ActivityAppTest.idle();
            if (prefs.contains("item_weather")) {
                // Deserialises into a ChargeState using the type from WeatherItemType.
                return new Gson().fromJson(prefs.getString("item_weather", null), new WeatherItemType().getType());
            }
        }
        return null;
    }

    @Test
    public void updateLocationSavesWeather() throws Exception {
        FixedGeocoder.address = new Address(Locale.US);
        FixedGeocoder.address.setThoroughfare("Main Street");
        long before = System.currentTimeMillis();
        ActivityApp.SettingsView settings = openAndTapUpdate();
        // The loading dialog stays up until a fix arrives.
        assertTrue(settings.loadingDialog.isShowing());
        fix(48.5, 2.25);
        assertFalse(settings.loadingDialog.isShowing());

        ChargeState saved = awaitWeather(5000);
        assertEquals(48.5, saved.latitude, 0);
        assertEquals(2.25, saved.longitude, 0);
        assertEquals("Main Street", saved.city);
        // The geocoder lookup ran on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), FixedGeocoder.thread);
        String json = prefs.getString("item_weather", "");
        // The saved JSON uses lat and lon as its keys.
        assertTrue(json, json.contains("\"lat\":48.5") && json.contains("\"lon\":2.25"));
        // time_load is written at save time, so it cannot predate the tap.
        assertTrue(prefs.getLong("time_load", 0) >= before);
    }

    @Test
    public void cityFallsBackThroughAddressParts() throws Exception {
        activity = ActivityAppTest.open();
        // Each case lists thoroughfare, sub-admin area, admin area and the expected city. The
        // first part that is neither null nor empty wins, and with none the city stays null.
        String[][] cases = {{"Road", "County", "State", "Road"}, {null, "County", "State", "County"},
                {"", null, "State", "State"}, {null, "", null, null}};
        for (String[] c : cases) {
            FixedGeocoder.address = new Address(Locale.US);
            FixedGeocoder.address.setThoroughfare(c[0]);
            FixedGeocoder.address.setSubAdminArea(c[1]);
            FixedGeocoder.address.setAdminArea(c[2]);
            // Removing the previous save makes awaitWeather wait for this case's own result.
            prefs.edit().remove("item_weather").commit();
            tapUpdate();
            fix(10, 20);
            // An empty place name keeps the answer's own city, which the stand-in does not send.
            assertEquals(c[3], awaitWeather(5000).city);
        }
    }

    @Test
    public void dimmedUpdateRowIgnoresTap() {
        shadowOf(app).denyPermissions(ActivityAppTest.FINE, ActivityAppTest.COARSE);
        ActivityApp.SettingsView settings = openAndTapUpdate();
        // Without permissions the row is drawn at 0.4 alpha, and a tap shows neither a dialog nor
        // the loading dialog.
        assertEquals(0.4f, settings.updateLocationView.getAlpha(), 0f);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(settings.loadingDialog.isShowing());
    }

    @Test
    public void errorDialogsForLocationOffAndNoNetwork() {
        location(false);
        openAndTapUpdate();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Location off gives the turn-on-location dialog with its title and message strings.
        assertEquals(R.string.turn_on_location, dialog.titleRes);
        assertEquals(R.string.error_location, dialog.messageRes);
        assertTrue(ResViews.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Turn on location", "Location is off. Turn it on and try again.", "Try again", "Cancel")));

        location(true);
        // With no active network the no-internet dialog appears, and the loading dialog is not
        // left showing.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
        tapUpdate();
        dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(R.string.no_internet, dialog.titleRes);
        assertEquals(R.string.error_internet, dialog.messageRes);
        assertFalse(activity.settingsView.loadingDialog.isShowing());
    }

    @Test
    public void errorDialogTryAgainAndCancel() {
        location(false);
        openAndTapUpdate();
        ConfirmDialog first = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The view with id 123 carries the try-again text; the view with id 124 below carries
        // cancel.
        TextView tryAgain = first.findViewById(123);
        assertEquals(app.getString(R.string.try_again), tryAgain.getText().toString());
        // With location still off, try again closes this dialog and opens a new one with the same
        // error.
        tryAgain.performClick();
        ConfirmDialog second = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertNotSame(first, second);
        assertEquals(R.string.turn_on_location, second.titleRes);

        location(true);
        // With location back on, try again closes the dialog and starts waiting for a fix.
        second.findViewById(123).performClick();
        assertFalse(second.isShowing());
        assertTrue(activity.settingsView.loadingDialog.isShowing());

        location(false);
        tapUpdate();
        ConfirmDialog third = (ConfirmDialog) ShadowDialog.getLatestDialog();
        TextView cancel = third.findViewById(124);
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
        // Cancel closes the dialog and finishes the screen.
        cancel.performClick();
        assertFalse(third.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFixTimesOutWithError() throws Exception {
        ActivityApp.SettingsView settings = openAndTapUpdate();
        assertTrue(settings.loadingDialog.isShowing());
        // Ten seconds without a fix hide the loading dialog and show the error text in a toast.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(settings.loadingDialog.isShowing());
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        // A fix that arrives after the timeout is ignored: neither weather nor time_load is saved.
        fix(1, 2);
        assertNull(awaitWeather(1000));
        assertFalse(prefs.contains("time_load"));
    }

    @Test
    public void failedFetchSavesNothing() throws Exception {
        // Stopping the server makes the fetch fail even though a fix was received.
        server.stop(0);
        ActivityApp.SettingsView settings = openAndTapUpdate();
        fix(3, 4);
        assertFalse(settings.loadingDialog.isShowing());
        assertNull(awaitWeather(1500));
        assertFalse(prefs.contains("time_load"));
        // A failed fetch ends quietly: the loading dialog is hidden, nothing is saved and no toast
        // is shown.
        assertNull(ShadowToast.getLatestToast());
    }
}
