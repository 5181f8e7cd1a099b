/*
 * Makes the position screen's on-screen back control behave like the system back key by forwarding
 * the click to its activity's onBackPressed.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;

public final class PositionBackClickListener implements View.OnClickListener {
    public final ActivityPosition.SettingsLayout owner;

    public PositionBackClickListener(ActivityPosition.SettingsLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.onBackPressed();
    }
}
