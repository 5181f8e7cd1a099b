/*
 * Opens a NumberChoiceDialog on click. The selection goes to ActionCallback, which ignores the
 * number and only refreshes the owning settings view.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;

import app.ui.dialog.NumberChoiceDialog;

import java.util.Objects;

public final class ChoiceDialogClickListener implements View.OnClickListener {
    public final ActivityApp.SettingsView owner;

    public ChoiceDialogClickListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActivityApp.SettingsView settingsView = this.owner;
        Objects.requireNonNull(settingsView);
        new NumberChoiceDialog(settingsView.getContext(), new ActionCallback(settingsView)).show();
    }
}
