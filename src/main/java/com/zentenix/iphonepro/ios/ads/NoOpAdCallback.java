/*
 * Empty AdCallback that MyApp hands to AppOpenFullScreenCallback, which only checks that it is
 * non-null.
 */
package com.zentenix.iphonepro.ios.ads;

public final class NoOpAdCallback implements MyApp.AdCallback {
}
