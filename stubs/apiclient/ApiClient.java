// Stand-in for Google Play services' API client (the GoogleApi call entry): no Play services app here; the
// one call the app makes.
package apiclient;

import com.google.android.gms.tasks.Task;

import apicall.ApiCall;

public interface ApiClient {
    Task execute(int method, ApiCall call);
}
