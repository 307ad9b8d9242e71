/*
 * Caches each loaded native ad in AdHolder before passing it to the native listener.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedListener : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        AdHolder.nativeAd = ad
        AdHolder.nativeListener?.onNativeAdLoaded(ad)
    }
}
