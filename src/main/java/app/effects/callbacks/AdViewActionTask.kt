package app.effects.callbacks

import app.callbacks.AdCallback
import app.ads.AdHolder
import listeners.AdViewHelper
import com.google.android.gms.ads.AdView

/**
 * AdCallback that loads the ad view on load unless AdHolder.bannerLoaded is set.
 */
class AdViewActionTask(
    private val adView: AdView
) : AdCallback() {

    override fun onAdLoaded() {
        // The banner loads only while AdHolder.bannerLoaded is false, so a loaded banner is not
        // requested again.
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad() {
    }
}
