/*
 * Holds the listener and timeout state for one location request. The timeout runnable marks the
 * request as timed out and reports the location unavailable. The success handler then ignores any
 * result that arrives later.
 */
package app.weather;

import android.content.Context;
import android.os.Handler;

import com.zentenix.iphonepro.ios.ActivityApp.SettingsView.AppSettingsReceiver;

public final class LocationHelper {
    public LocationResultListener listener;
    public final Handler handler = new Handler(new HandlerCallback(this));
    public boolean timedOut;
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            // The flag is set before the listener is notified, so a location delivered afterwards
            // is dropped and not reported a second time.
            LocationHelper.this.timedOut = true;
            LocationResultListener currentListener = LocationHelper.this.listener;
            if (currentListener != null) {
                ((AppSettingsReceiver) currentListener).onLocationUnavailable();
            }
        }
    };

    public LocationHelper(Context context) {
    }

    /**
     * Decides from the string form of coordinate: true when it reads "0.0", otherwise true only
     * when it reads "0".
     */
    public final boolean isZeroCoordinate(double coordinate) {
        if (!"0.0".equals(coordinate + "")) {
            return "0".equals(coordinate + "");
        }
        return true;
    }
}
