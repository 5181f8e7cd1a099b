/*
 * Reacts to a choice in the number dialog by ignoring the chosen value, telling the owning
 * settings view that its settings changed, then refreshing its time text.
 */
package com.zentenix.iphonepro.ios;

import app.ui.dialog.ChoiceListener;

public final class ActionCallback implements ChoiceListener {
    public final ActivityApp.SettingsView owner;

    public ActionCallback(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int value) {
        ActivityApp.SettingsView settingsView = this.owner;
        settingsView.notifySettingsChanged();
        settingsView.updateTimeText();
    }
}
