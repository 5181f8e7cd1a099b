// Stand-in for the AdMob SDK's InterstitialAdLoadCallback: no ad server here; only failures are ever reported.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
