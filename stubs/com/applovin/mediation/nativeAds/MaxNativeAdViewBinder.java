// Stand-in for the AppLovin MAX SDK's MaxNativeAdViewBinder: the view ids are accepted and not used here.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {

    public static class Builder {
        /**
         * Drops the layout id too, unlike AppLovin's builder, which keeps it in the binder.
         */
        public Builder(int layoutResId) {
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder();
        }
    }
}
