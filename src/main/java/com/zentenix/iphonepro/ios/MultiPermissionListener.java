/*
 * Dexter listener for the location request. When every requested permission is granted it
 * refreshes the settings view's status, then fetches the location; any denial leaves both
 * untouched.
 */
package com.zentenix.iphonepro.ios;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class MultiPermissionListener implements MultiplePermissionsListener {
    public final ActivityApp.SettingsView owner;

    public MultiPermissionListener(ActivityApp.SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.owner.refreshStatus();
            this.owner.fetchLocation();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Continuing the token without showing a rationale lets the system prompt appear again
        // right away.
        permissionToken.continuePermissionRequest();
    }
}
