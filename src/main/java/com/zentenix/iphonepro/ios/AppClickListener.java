/*
 * Opens ActivityApp through MainActivity.launchWithAd, but only when the settings holder's
 * allEnabled flag is set; otherwise the click does nothing.
 */
package com.zentenix.iphonepro.ios;

import android.content.Intent;
import android.view.View;

public final class AppClickListener implements View.OnClickListener {
    public final MainActivity.SettingsLayout holder;

    public AppClickListener(MainActivity.SettingsLayout settingsLayout) {
        this.holder = settingsLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.allEnabled) {
            MainActivity.launchWithAd(holder.activity, new Intent(this.holder.getContext(), ActivityApp.class));
        }
    }
}
