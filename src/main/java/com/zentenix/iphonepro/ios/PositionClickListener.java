/*
 * Opens ActivityPosition through MainActivity.launchWithAd when the settings holder's allEnabled
 * flag is set; otherwise the click has no effect.
 */
package com.zentenix.iphonepro.ios;

import android.content.Intent;
import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final MainActivity.SettingsLayout holder;

    public PositionClickListener(MainActivity.SettingsLayout settingsLayout) {
        this.holder = settingsLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.allEnabled) {
            MainActivity.launchWithAd(holder.activity, new Intent(this.holder.getContext(), ActivityPosition.class));
        }
    }
}
