// Stand-in for the AppLovin MAX SDK's MaxAd: no ad server here; no ad is ever loaded.
package com.applovin.mediation;

public interface MaxAd {
}
