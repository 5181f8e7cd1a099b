// Stand-in for the IronSource SDK's ISBannerSize: only the size the app names.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * No 300 by 250 size, unlike the SDK's RECTANGLE.
     */
    public static final ISBannerSize RECTANGLE = new ISBannerSize();
}
