// Stand-in for the Google Mobile Ads SDK class NativeAdOptions: default options, built by its
// Builder; nothing here reads them.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    /**
     * Offers no setters, unlike the SDK Builder.
     */
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
