/*
 * On click, asks for READ_CALENDAR through Dexter when it is not yet granted.
 * SinglePermissionListener then refreshes the settings view's status if the user grants it.
 */
package com.zentenix.iphonepro.ios;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

public final class CalendarPermissionClickListener implements View.OnClickListener {
    public final ActivityApp.SettingsView owner;

    @Override
    public final void onClick(View view) {
        ActivityApp.SettingsView settingsView = this.owner;
        // When the permission is already granted the click does nothing, so no status refresh
        // happens from here.
        if (!(ContextCompat.checkSelfPermission(settingsView.getContext(), "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED)) {
            Dexter.withContext(settingsView.getContext())
                    .withPermission("android.permission.READ_CALENDAR")
                    .withListener(new SinglePermissionListener(settingsView))
                    .check();
        }
    }

    public CalendarPermissionClickListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }
}
