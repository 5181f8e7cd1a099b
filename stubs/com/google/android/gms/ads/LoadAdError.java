// Stand-in for the AdMob SDK's LoadAdError: no ad server here; every failed load reports a plain new instance.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError() {
    }
}
