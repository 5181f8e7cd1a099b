/*
 * Exposes getText, a static native method that takes and returns a String.
 */
package com.zentenix.iphonepro.ios.utils;

public class NativeManager {
    public static native String getText(String str);
}
