/*
 * Reacts to the main enable switch. While allEnabled is set, it stores the choice through
 * PrefsHelper and starts ServiceControl with data_notification 1. It also sets the four dependent
 * items to full opacity when on and 40% when off. Otherwise it forces both the switch and the
 * stored value to off.
 */
package com.zentenix.iphonepro.ios;

import android.content.Context;
import android.content.Intent;

import app.island3.PrefsHelper;
import app.ui.PermissionItemView;

import com.zentenix.iphonepro.ios.service.ServiceControl;

public final class ServiceToggleListener implements PermissionItemView.ItemStatusCallback {
    public final MainActivity.SettingsLayout holder;

    public ServiceToggleListener(MainActivity.SettingsLayout settingsLayout) {
        this.holder = settingsLayout;
    }

    @Override
    public final void onStatusChanged(boolean enabled) {
        if (this.holder.allEnabled) {
            PrefsHelper.setViewEnabled(this.holder.getContext(), enabled);
            Context context = this.holder.activity;
            Intent intent = new Intent(context, ServiceControl.class);
            intent.putExtra("data_notification", 1);
            context.startService(intent);
            this.holder.autoHideItem.setAlpha(enabled ? 1.0f : 0.4f);
            this.holder.appItem.setAlpha(enabled ? 1.0f : 0.4f);
            this.holder.positionItem.setAlpha(enabled ? 1.0f : 0.4f);
            this.holder.notificationItem.setAlpha(enabled ? 1.0f : 0.4f);
            return;
        }
        // Reached only when allEnabled is false. Resetting the switch keeps the UI from showing
        // "on" while the stored flag is false.
        this.holder.enableItem.setStatus(false);
        PrefsHelper.setViewEnabled(this.holder.getContext(), false);
    }
}
