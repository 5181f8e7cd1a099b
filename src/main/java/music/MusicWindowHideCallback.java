/*
 * Reacts to a row pick in NumberChoiceDialog. It writes the chosen index to the zentenix
 * preferences under time_show_dynamic, passes the same index to the dialog's listener, and closes
 * the dialog last.
 */
package music;

import android.content.Context;

import app.ui.dialog.ChoiceListener;
import app.ui.dialog.NumberChoiceDialog;

/**
 * A row of the popup-time dialog was picked: saves the choice, tells the dialog's listener, then
 * closes the dialog.
 */
public final class MusicWindowHideCallback implements ChoiceListener {
    public final Object target;
    public final int type;

    public MusicWindowHideCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSelected(int index) {
        // Only type 2 is created, by NumberChoiceDialog; target is that dialog.
        NumberChoiceDialog dialog = (NumberChoiceDialog) this.target;
        // Saved first, because the listener re-reads preferences.
        dialog.getContext().getSharedPreferences("zentenix", Context.MODE_PRIVATE).edit().putInt("time_show_dynamic", index).apply();
        // apply() updates the in-memory preferences before it returns, so the listener sees the
        // new index when it re-reads. The listener has no null check, so the dialog must already
        // have one set.
        dialog.listener.onSelected(index);
        // Dismissing after the listener call keeps the dialog open while the listener runs.
        dialog.dismiss();
    }
}
