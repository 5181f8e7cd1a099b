/*
 * Stores the switch state, inverted, as temp_value in the zentenix preferences, then tells the
 * settings view that its settings changed.
 */
package com.zentenix.iphonepro.ios;

import android.content.Context;
import android.widget.CompoundButton;

public final class TempValueCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityApp.SettingsView owner;

    public TempValueCheckedListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ActivityApp.SettingsView settingsView = this.owner;
        // The value is stored inverted: checked writes false and unchecked writes true. apply()
        // writes to disk later, but the in-memory preferences already hold the new value for the
        // notification that follows.
        settingsView.getContext().getSharedPreferences("zentenix", Context.MODE_PRIVATE).edit().putBoolean("temp_value", !isChecked).apply();
        settingsView.notifySettingsChanged();
    }
}
