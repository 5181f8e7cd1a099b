// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: carries nothing here.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
