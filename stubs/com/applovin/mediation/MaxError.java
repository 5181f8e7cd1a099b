// Stand-in for the AppLovin MAX SDK's MaxError: failures report an empty anonymous instance.
package com.applovin.mediation;

public interface MaxError {
}
