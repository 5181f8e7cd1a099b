// Stand-in for Google Play services location's current-location remote call: no Play services app here; it
// holds the request and the cancellation token.
package remotecall;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;

public final class CurrentLocationCall {
    public final CurrentLocationRequest request;
    public final CancellationToken token;

    public CurrentLocationCall(CurrentLocationRequest request, CancellationToken token) {
        this.request = request;
        this.token = token;
    }
}
