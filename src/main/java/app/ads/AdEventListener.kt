/*
 * Relays load failures and clicks to the NativeAdListener held in AdHolder.nativeListener when
 * each event arrives; when that is null, the event is dropped.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The native loaders' event listener: a failure or a click goes to AdHolder.nativeListener.
 */
class AdEventListener : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdHolder.nativeListener?.onAdFailed()
    }

    override fun onAdClicked() {
        AdHolder.nativeListener?.onAdClicked()
    }
}
