/*
 * Turns taps on MusicView's buttons into command strings for its musicCallback. Id 997 gives
 * "data_pre" and 998 gives "data_nex". Any other id, such as the play button's 996, gives
 * "data_play". Nothing is sent while no callback is set.
 */
package app.notification;

import android.view.View;

import app.ui.ValueChangeListener;

import java.util.Objects;

public final class MusicClickListener implements View.OnClickListener {
    public final MusicView owner;

    public MusicClickListener(MusicView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(this.owner);
        String command = v.getId() == 997 ? "data_pre" : v.getId() == 998 ? "data_nex" : "data_play";
        ValueChangeListener cb = this.owner.musicCallback;
        if (cb != null) {
            cb.onTextChanged(command);
        }
    }
}
