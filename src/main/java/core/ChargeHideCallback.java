/*
 * Handles a failed location task using state shared with LocationHelper: its timedOut flag, its
 * handler, its pending timeoutRunnable and its optional listener. The type code is kept but never
 * read here.
 */
package core;

import com.google.android.gms.tasks.OnFailureListener;

import app.weather.LocationHelper;

/**
 * The location task failed: unless the timeout already fired, cancels it and reports the
 * location as unavailable, as LocationTaskListener does for a null fix.
 */
public final class ChargeHideCallback implements OnFailureListener {
    public final Object target;
    public final int type;

    public ChargeHideCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only type 3 is created, by ActivityApp; target is that LocationHelper.
        LocationHelper helper = (LocationHelper) this.target;
        // Once timedOut is set, this does nothing. Otherwise it first removes the pending timeout
        // runnable so that it cannot fire after this report.
        if (!helper.timedOut) {
            helper.handler.removeCallbacks(helper.timeoutRunnable);
            // The listener may be absent, so it is checked before it is called.
            if (helper.listener != null) helper.listener.onLocationUnavailable();
        }
    }
}
