/*
 * Stores the picked index in the app's private preferences, then passes it on and closes the
 * dialog. apply writes to disk in the background, but the in-memory preferences already hold the
 * new value when the listener reads them.
 */
package charging;

import android.content.Context;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ChoiceListener;

/**
 * A row of the wind-speed dialog was picked: saves the unit, tells the dialog's listener, then
 * closes the dialog.
 */
public final class ChargingWindowHideCallback implements ChoiceListener {
    public final ChoiceDialog dialog;

    public ChargingWindowHideCallback(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelected(int index) {
        // Saved first, because the listener re-reads preferences.
        dialog.getContext().getSharedPreferences("zentenix", Context.MODE_PRIVATE).edit().putInt("wind_speed", index).apply();
        dialog.listener.onSelected(index);
        dialog.dismiss();
    }
}
