// Not part of the Google Mobile Ads SDK: the switch of this stand-in. Only tests set it.
// Each load answers ANSWER_DELAY_MILLIS after the request. While fillAds is false (the default)
// every ad load fails with "no fill"; while it is true,
// loads succeed and full-screen ads report shown, then dismissed, when show() is called.
package com.google.android.gms.ads;

public final class MobileAdsTestSwitch {
    public static volatile boolean fillAds = false;

    /** Every load answers after this delay, as a request over the network would. */
    public static final long ANSWER_DELAY_MILLIS = 500;

    private MobileAdsTestSwitch() {
    }
}
