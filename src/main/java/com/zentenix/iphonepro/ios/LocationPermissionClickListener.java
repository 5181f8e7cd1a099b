/*
 * On click, asks for fine and coarse location together through Dexter unless both are already
 * granted. MultiPermissionListener then refreshes the settings view and fetches the location, but
 * only if every requested permission is granted.
 */
package com.zentenix.iphonepro.ios;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final ActivityApp.SettingsView owner;

    @Override
    public final void onClick(View view) {
        ActivityApp.SettingsView settingsView = this.owner;
        // One missing permission is enough to request both again; when both are granted the click
        // does nothing, so no location fetch starts from here.
        if (!(ContextCompat.checkSelfPermission(settingsView.getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(settingsView.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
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
