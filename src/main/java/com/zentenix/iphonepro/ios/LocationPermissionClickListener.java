package com.zentenix.iphonepro.ios;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

/**
 * Asks for fine and coarse location together if either is missing; when both are granted, a click
 * does nothing.
 */
public final class LocationPermissionClickListener implements View.OnClickListener {
    public final ActivityApp.SettingsView owner;

    @Override
    public final void onClick(View view) {
        ActivityApp.SettingsView settingsView = this.owner;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (!(ContextCompat.checkSelfPermission(settingsView.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) || !(ContextCompat.checkSelfPermission(settingsView.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
            Dexter.withContext(settingsView.getContext())
                    .withPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    .withListener(new MultiPermissionListener(settingsView))
                    .check();
        }
    }

    public LocationPermissionClickListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }
}
