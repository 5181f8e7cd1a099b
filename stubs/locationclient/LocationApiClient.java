// Stand-in for Google Play services' fused location client: no Play services app here; it answers a
// current-location call from android.location.LocationManager.
package locationclient;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import apicall.ApiCall;
import apiclient.ApiClient;
import remotecall.CurrentLocationCall;

public final class LocationApiClient implements ApiClient {
    public final Context context;

    public LocationApiClient(Context context) {
        this.context = context;
    }

    @Override
    public Task execute(int method, ApiCall call) {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is asked first only for high accuracy (100).
        String[] providers = ((CurrentLocationCall) call.call).request.priority == 100
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        String provider = null;
        for (String name : providers) {
            if (provider == null && manager.isProviderEnabled(name)) {
                provider = name;
            }
        }
        if (provider == null) {
            source.setException(new IllegalStateException("location providers are off"));
        } else {
            // The call's cancellation token is never read, so cancelling it has no effect, where
            // the fused client cancels the pending request.
            try {
                // A null fix (the manager's own timeout) passes through as a null result.
                manager.getCurrentLocation(provider, null, context.getMainExecutor(), source::trySetResult);
            } catch (SecurityException e) {
                source.setException(e);
            }
        }
        return source.getTask();
    }
}
