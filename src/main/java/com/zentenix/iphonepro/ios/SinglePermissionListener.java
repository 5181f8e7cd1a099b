/*
 * Dexter listener for the calendar request. A grant refreshes the settings view's status, a denial
 * is ignored, and a rationale prompt is skipped by continuing the request.
 */
package com.zentenix.iphonepro.ios;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class SinglePermissionListener implements PermissionListener {
    public final ActivityApp.SettingsView owner;

    public SinglePermissionListener(ActivityApp.SettingsView settingsView) {
        this.owner = settingsView;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {}

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        this.owner.refreshStatus();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }
}
