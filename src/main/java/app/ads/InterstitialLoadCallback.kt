/*
 * Stores an interstitial load result in AdHolder. A failure clears the ad and its flag, then
 * notifies the full-screen listener, while a success marks the ad loaded.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback: InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        "onAdFailedToLoad: FULL: ${loadAdError.message}"
        AdHolder.interstitialLoaded = false
        AdHolder.interstitialAd = null
        AdHolder.fullScreenListener?.onAdFailedToLoad()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AdHolder.interstitialLoaded = true
        AdHolder.interstitialAd = interstitialAd
        // Through this callback, a dismissal resets AdHolder and passes the event to the
        // full-screen listener.
        interstitialAd.fullScreenContentCallback = FullScreenAdCallback()
    }
}
