package com.zentenix.iphonepro.ios;

import android.widget.CompoundButton;

/**
 * Saves the inverse of the switch, so checked stores temp_value false, then redraws the settings.
 */
public final class TempValueCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityApp.SettingsView owner;

    public TempValueCheckedListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ActivityApp.SettingsView activity = this.owner;
        activity.getContext().getSharedPreferences("zentenix", 0).edit().putBoolean("temp_value", !z).apply();
        activity.notifySettingsChanged();
    }
}
