/*
 * Cancellation token that never reports cancellation and returns itself without keeping listeners,
 * so a request made with it cannot be cancelled through it.
 */
package app.weather;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class NeverCancelToken extends CancellationToken {
    @Override
    public final boolean isCancellationRequested() {
        return false;
    }

    @Override
    public final CancellationToken onCanceledRequested(OnTokenCanceledListener onTokenCanceledListener) {
        return this;
    }
}
