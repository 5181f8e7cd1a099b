/*
 * Saves the auto-hide switch state as "auto_hide" in the private "zentenix" preferences. It then
 * starts ServiceControl with data_notification set to 2.
 */
package com.zentenix.iphonepro.ios;

import android.content.Context;
import android.content.Intent;

import app.ui.PermissionItemView;

import com.zentenix.iphonepro.ios.service.ServiceControl;

public final class AutoHideSwitchListener implements PermissionItemView.ItemStatusCallback {
    public final MainActivity.SettingsLayout holder;

    public AutoHideSwitchListener(MainActivity.SettingsLayout settingsLayout) {
        this.holder = settingsLayout;
    }

    @Override
    public final void onStatusChanged(boolean autoHide) {
        // apply() updates the in-memory preferences at once and writes to disk later, so the new
        // value is already readable when the service starts below.
        this.holder.getContext().getSharedPreferences("zentenix", Context.MODE_PRIVATE).edit().putBoolean("auto_hide", autoHide).apply();
        Context context = this.holder.activity;
        Intent intent = new Intent(context, ServiceControl.class);
        intent.putExtra("data_notification", 2);
        context.startService(intent);
    }
}
