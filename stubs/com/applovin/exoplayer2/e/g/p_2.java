// Stand-in for an AppLovin SDK internal (exoplayer2.e.g.p_2): the SDK's no-op initialization listener.
package com.applovin.exoplayer2.e.g;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class p_2 implements AppLovinSdk.SdkInitializationListener {
    public static final p_2 h = new p_2();

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
