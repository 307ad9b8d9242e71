/*
 * Only onNativeAdLoaded must be implemented; failures and clicks do nothing unless a screen's
 * listener overrides them.
 */
package app.callbacks

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native-ad events for the screen that shows the ad, held in AdHolder.nativeListener: the loaded ad
 * (from app.ads.NativeAdLoadedListener), a failure and a click (from app.ads.AdEventListener).
 */
abstract class NativeAdListener {
    abstract fun onNativeAdLoaded(ad: NativeAd)
    open fun onAdFailed() {}
    open fun onAdClicked() {}
}
