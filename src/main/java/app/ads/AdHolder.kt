package app.ads

import callback.AdCallback
import callback.AdListener2
import callback.DialogCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Process-wide ad state written by the callbacks; each slot holds one listener, replaced when
 * reassigned.
 */
object AdHolder {
    var bannerListener: AdCallback? = null
    var nativeListener: AdListener2? = null
    var fullScreenListener: DialogCallback? = null
    var nativeAd: NativeAd? = null
    var interstitialAd: InterstitialAd? = null
    var bannerLoaded: Boolean = false
    var interstitialLoaded: Boolean = false
}
