package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Flag and ad are reset after dismissal, so the next show needs a fresh load.
        AdHolder.interstitialLoaded = false
        // Taken off first: the listener asks for the next ad, whose failure must not run it again.
        val listener = AdHolder.fullScreenListener
        AdHolder.fullScreenListener = null
        listener?.onAdDismissed()
        AdHolder.interstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // This listener is not in use
    }

    override fun onAdShowedFullScreenContent() {
        AdHolder.fullScreenListener?.onAdShowed()
    }
}
