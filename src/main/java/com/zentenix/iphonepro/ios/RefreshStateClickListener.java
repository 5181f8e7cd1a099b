/*
 * Click handler for the settings view's update-location item.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;

/**
 * Fetches the location only when the update-location item is active.
 */
public final class RefreshStateClickListener implements View.OnClickListener {
    public final ActivityApp.SettingsView owner;

    public RefreshStateClickListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActivityApp.SettingsView settingsView = this.owner;
        // An alpha above 0.6 marks the item active; an item dimmed to, for example, 0.4 fails the
        // check and the click does nothing.
        if (!(settingsView.updateLocationView.getAlpha() > 0.6f)) return;
        settingsView.fetchLocation();
    }
}
