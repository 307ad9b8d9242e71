/*
 * Holds shared ad state: the loaded native and interstitial ads, their loaded flags, and the
 * listeners to which this package's load and show callbacks forward events.
 */
package app.ads

import app.callbacks.AdCallback
import app.callbacks.NativeAdListener
import app.callbacks.FullScreenAdListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

object AdHolder {
    @JvmField var bannerListener: AdCallback? = null
    @JvmField var nativeListener: NativeAdListener? = null
    @JvmField var fullScreenListener: FullScreenAdListener? = null
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var bannerLoaded: Boolean = false
    @JvmField var interstitialLoaded: Boolean = false
}
