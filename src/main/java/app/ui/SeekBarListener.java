/*
 * Receives seek bar events: live moves, committed values and the start of a drag.
 */
package app.ui;

import android.view.View;

public interface SeekBarListener {
    void onProgressChanged(View view, long progress);

    void onProgressCommitted(View view, long progress);

    void onTrackingStarted();
}
