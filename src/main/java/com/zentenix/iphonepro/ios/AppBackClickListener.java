/*
 * Makes the settings view's on-screen back control behave like the system back key by forwarding
 * the click to its activity's onBackPressed.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;

public final class AppBackClickListener implements View.OnClickListener {
    public final ActivityApp.SettingsView owner;

    public AppBackClickListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.onBackPressed();
    }
}
