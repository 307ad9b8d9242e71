package app.effects.callbacks

import app.callbacks.AdCallback
import app.ads.AdHolder
import listeners.AdViewHelper
import com.google.android.gms.ads.AdView

/**
 * AdCallback that loads the ad view on load unless AdHolder.bannerLoaded is set.
 */
class AdViewShowTask(
    private val adView: AdView
) : AdCallback() {

    /**
     * The banner loads only while AdHolder.bannerLoaded is false, so a loaded banner is not
     * requested again.
     */
    override fun onAdLoaded() {
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
    }

    /**
     * Closing and errors leave the banner view untouched.
     */
    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad() {
    }
}
