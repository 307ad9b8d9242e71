package app.ads

import app.callbacks.AdCallback
import app.callbacks.AdListener2
import app.callbacks.DialogCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Process-wide ad state written by the callbacks; each slot holds one listener, replaced when
 * reassigned.
 */
object AdHolder {
    @JvmField var bannerListener: AdCallback? = null
    @JvmField var nativeListener: AdListener2? = null
    @JvmField var fullScreenListener: DialogCallback? = null
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var bannerLoaded: Boolean = false
    @JvmField var interstitialLoaded: Boolean = false
}
