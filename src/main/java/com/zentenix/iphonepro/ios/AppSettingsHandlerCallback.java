/*
 * Handler callback that takes a ChargeState delivered in message.obj under what 2 and stores it
 * through PrefsHelper.saveWeather against the settings activity. It does this only while that
 * activity is still alive.
 */
package com.zentenix.iphonepro.ios;

import android.os.Handler;
import android.os.Message;

import app.island3.PrefsHelper;
import app.charge.ChargeState;

import java.util.Objects;

public final class AppSettingsHandlerCallback implements Handler.Callback {
    public final ActivityApp.SettingsView.AppSettingsReceiver owner;

    public AppSettingsHandlerCallback(ActivityApp.SettingsView.AppSettingsReceiver receiver) {
        this.owner = receiver;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ActivityApp.SettingsView.AppSettingsReceiver appSettingsReceiver = this.owner;
        Objects.requireNonNull(appSettingsReceiver);
        // Messages with any other what, or arriving while the activity is destroyed, finishing or
        // being recreated for a configuration change, are dropped; every message is still reported
        // as handled by returning true.
        if (message.what == 2 && !appSettingsReceiver.settings.activity.isDestroyed() && !appSettingsReceiver.settings.activity.isFinishing() && !appSettingsReceiver.settings.activity.isChangingConfigurations()) {
            ChargeState response = (ChargeState) message.obj;
            // A null payload is skipped rather than saved.
            if (response != null) {
                PrefsHelper.saveWeather(appSettingsReceiver.settings.activity, response);
            }
        }
        return true;
    }
}
