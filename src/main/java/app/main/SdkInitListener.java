/*
 * Implements AppLovin's initialization callback and keeps the MainActivity passed at construction;
 * onSdkInitialized takes the configuration and returns at once.
 */
package app.main;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zentenix.iphonepro.ios.MainActivity;

/**
 * AppLovin initialization listener of the home screen. Nothing happens here; the first MAX load
 * is made in MainActivity.onResume.
 */
public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final MainActivity activity;

    public SdkInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
