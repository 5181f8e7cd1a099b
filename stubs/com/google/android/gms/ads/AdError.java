// Stand-in for the AdMob SDK's AdError: no ad server here; error arguments are plain new instances.
package com.google.android.gms.ads;

public class AdError {
}
