/*
 * Serves two task callbacks, and its source object differs by use: as a success listener it takes
 * a LocationHelper, and as a continuation it takes an l_2. A usable fix cancels the helper's
 * timeout and closes the loading dialog. It then starts a worker thread that geocodes a place name
 * and fetches weather, and the result reaches AppSettingsHandlerCallback through a Handler. A
 * missing or all-zero fix is reported as unavailable, and the continuation retries or rewrites
 * failed tasks by status code.
 */
package app.weather;

import a4.b_2;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import com.zentenix.iphonepro.ios.ActivityApp;
import com.zentenix.iphonepro.ios.ActivityApp.SettingsView.AppSettingsReceiver;
import com.zentenix.iphonepro.ios.AppSettingsHandlerCallback;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Locale;

import m4.l_2;

public final class LocationTaskListener implements OnSuccessListener, Continuation {
    /**
     * Cast to LocationHelper in onSuccess and to l_2 in then, so the constructor argument must
     * match the role the instance is registered for.
     */
    public final Object source;

    @Override
    public final void onSuccess(Object result) {
        final LocationHelper locationHelper = (LocationHelper) this.source;
        final Location location = (Location) result;
        // Once the timeout has fired the listener has already been told, so a late result does
        // nothing.
        if (!locationHelper.timedOut) {
            // Removing the pending timeout keeps it from firing after a real result and reporting
            // a second outcome.
            locationHelper.handler.removeCallbacks(locationHelper.timeoutRunnable);
            LocationResultListener listener;
            // No fix at all is reported the same way as a zero fix.
            if (location == null) {
                listener = locationHelper.listener;
                if (listener != null) {
                    ((AppSettingsReceiver) listener).onLocationUnavailable();
                    return;
                }
                return;
            }
            double[] coordinates = {location.getLatitude(), location.getLongitude()};
            // A fix counts as missing only when both latitude and longitude read as zero, so (0.0,
            // 12.5) still goes ahead.
            if (!locationHelper.isZeroCoordinate(coordinates[0]) || !locationHelper.isZeroCoordinate(coordinates[1])) {
                final LocationResultListener currentListener = locationHelper.listener;
                if (currentListener != null) {
                    final AppSettingsReceiver appSettingsReceiver = (AppSettingsReceiver) currentListener;
                    if (appSettingsReceiver.settings.loadingDialog.isShowing()) {
                        appSettingsReceiver.settings.loadingDialog.cancel();
                    }
                    final double latitude = coordinates[0];
                    final double longitude = coordinates[1];
                    final ActivityApp activity = appSettingsReceiver.settings.activity;
                    final double geocodeLatitude = coordinates[0];
                    final double geocodeLongitude = coordinates[1];
                    // The Handler is built on this thread, so it uses this thread's Looper, and
                    // messages from the worker are handled here by AppSettingsHandlerCallback.
                    final Handler resultHandler = new Handler(new AppSettingsHandlerCallback(appSettingsReceiver));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String placeName = "";
                            try {
                                // Geocoding blocks, so it runs on this worker thread before the
                                // weather fetch. Any failure leaves the name empty, and the weather
                                // is still fetched.
                                List addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(geocodeLatitude, geocodeLongitude, 1);
                                if (addresses != null && addresses.size() != 0) {
                                    Address address = (Address) addresses.get(0);
                                    // Falls back from street to sub-admin area to admin area and
                                    // keeps the first non-empty one, else an empty name.
                                    placeName = address.getThoroughfare();
                                    if (placeName == null || placeName.isEmpty()) {
                                        placeName = address.getSubAdminArea();
                                        if (placeName == null || placeName.isEmpty()) {
                                            placeName = address.getAdminArea();
                                            if (placeName == null || placeName.isEmpty()) {
                                                placeName = "";
                                            }
                                        }
                                    }
                                }
                            } catch (Exception unused) {
                            }
                            // The fetch also runs on the worker thread, so both blocking steps
                            // stay off the caller's thread.
                            new WeatherFetchTask(latitude, longitude, placeName, resultHandler).run();
                        }
                    }).start();
                }
            } else {
                listener = locationHelper.listener;
                if (listener != null) {
                    ((AppSettingsReceiver) listener).onLocationUnavailable();
                }
            }
        }
    }

    @Override
    public final Object then(Task task) {
        l_2 client = (l_2) this.source;
        // Successful and canceled tasks are returned unchanged, and only failures are inspected.
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (exception instanceof b_2) {
            switch (((b_2) exception).c.d) {
                // For these codes a new getAppSetIdInfo call on client.b is started, and its task
                // replaces the failed one.
                case CommonStatusCodes.API_NOT_CONNECTED:
                case 43001:
                case 43002:
                case 43003:
                    task = client.b.getAppSetIdInfo();
                    break;
                // Codes 43000 and TIMEOUT are replaced by exceptions with readable messages. Other
                // codes and other exception types pass through.
                case 43000:
                    task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    break;
                case CommonStatusCodes.TIMEOUT:
                    task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    break;
                default:
                    break;
            }
        }
        return task;
    }

    /**
     * Stores the source as given with no check, and the cast happens when a callback runs.
     */
    public LocationTaskListener(Object source) {
        this.source = source;
    }
}
