/*
 * Opens ActivityNotification through MainActivity.launchWithAd, but only while the settings
 * holder's allEnabled flag is set; other clicks are ignored.
 */
package com.zentenix.iphonepro.ios;

import android.content.Intent;
import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {
    public final MainActivity.SettingsLayout holder;

    public NotificationClickListener(MainActivity.SettingsLayout settingsLayout) {
        this.holder = settingsLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.allEnabled) {
            MainActivity.launchWithAd(holder.activity, new Intent(this.holder.getContext(), ActivityNotification.class));
        }
    }
}
