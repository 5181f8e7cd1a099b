package app.weather;

import a4.b_2;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import com.zentenix.iphonepro.ios.ActivityApp;
import com.zentenix.iphonepro.ios.ActivityApp.SettingsView.AppSettingsReceiver;
import com.zentenix.iphonepro.ios.AppSettingsHandlerCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Locale;

import m4.l_2;

/**
 * source is a LocationHelper when used as a success listener and an l_2 when used as a
 * continuation.
 */
public final class LocationTaskListener implements OnSuccessListener, Continuation {
    public final Object source;

    @Override
    public final void onSuccess(Object obj) {
        final LocationHelper locationHelper = (LocationHelper) this.source;
        final Location location = (Location) obj;
        // Once the timeout has fired, a late location is ignored, so the listener is not called
        // twice.
        if (!locationHelper.timedOut) {
            // Removes the pending timeout so it cannot report failure after a result has been
            // handled.
            locationHelper.handler.removeCallbacks(locationHelper.timeoutRunnable);
            LocationResultListener listener;
            if (location == null) {
                listener = locationHelper.listener;
                if (listener != null) {
                    ((AppSettingsReceiver) listener).onLocationUnavailable();
                    return;
                }
                return;
            }
            double[] dArr = {location.getLatitude(), location.getLongitude()};
            // Reported as unavailable only when isZeroCoordinate holds for both latitude and
            // longitude.
            if (!locationHelper.isZeroCoordinate(dArr[0]) || !locationHelper.isZeroCoordinate(dArr[1])) {
                final LocationResultListener currentListener = locationHelper.listener;
                if (currentListener != null) {
                    final AppSettingsReceiver appSettingsReceiver = (AppSettingsReceiver) currentListener;
                    // Closes the prompt dialog before starting the weather lookup.
                    if (appSettingsReceiver.settings.loadingDialog.isShowing()) {
                        appSettingsReceiver.settings.loadingDialog.cancel();
                    }
                    final double d = dArr[0];
                    final double d2 = dArr[1];
                    final ActivityApp activity = appSettingsReceiver.settings.activity;
                    final double d3 = dArr[0];
                    final double d4 = dArr[1];
                    // The Handler binds to the current thread's Looper, so the result comes back
                    // to the thread that ran this method.
                    final Handler resultHandler = new Handler(new AppSettingsHandlerCallback(appSettingsReceiver));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String str = "";
                            try {
                                // Geocoding blocks, so it runs on this worker thread before the
                                // weather fetch. Any failure leaves the name empty, and the weather
                                // is still fetched.
                                List fromLocation = new Geocoder(activity, Locale.getDefault()).getFromLocation(d3, d4, 1);
                                if (fromLocation != null && fromLocation.size() != 0) {
                                    Address address = (Address) fromLocation.get(0);
                                    str = address.getThoroughfare();
                                    // Falls back from thoroughfare to sub-admin area to admin area,
                                    // then to an empty string.
                                    if (str == null || str.isEmpty()) {
                                        str = address.getSubAdminArea();
                                        if (str == null || str.isEmpty()) {
                                            str = address.getAdminArea();
                                            if (str == null || str.isEmpty()) {
                                                str = "";
                                            }
                                        }
                                    }
                                }
                            } catch (Exception unused) {
                            }
                            new WeatherFetchTask(d, d2, str, resultHandler).run();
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
        // Successful and cancelled tasks pass through unchanged; only failures are remapped.
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (exception instanceof b_2) {
            switch (((b_2) exception).c.d) {
                // These status codes retry once through client.b.getAppSetIdInfo().
                case 17:
                case 43001:
                case 43002:
                case 43003:
                    task = client.b.getAppSetIdInfo();
                    break;
                // Codes 43000 and 15 are replaced by exceptions with readable messages. Other
                // codes and other exception types pass through.
                case 43000:
                    task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    break;
                case 15:
                    task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    break;
                default:
                    break;
            }
        }
        return task;
    }

    public LocationTaskListener(Object obj) {
        this.source = obj;
    }
}
