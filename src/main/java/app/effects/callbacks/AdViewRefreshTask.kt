package app.effects.callbacks

import adlisteners.AdCallback
import com.mirorix.photoeditor.photolab.app.ads.AdHolder
import listeners.AdViewHelper
import com.google.android.gms.ads.AdView

/**
 * AdCallback that loads the ad view on load unless AdHolder.isBannerLoaded is set.
 */
class AdViewRefreshTask(
    private val adView: AdView
) : AdCallback() {

    /**
     * The banner loads only while AdHolder.isBannerLoaded is false, so a loaded banner is not
     * requested again.
     */
    override fun onLoad() {
        if (!AdHolder.isBannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
    }

    /**
     * Closing and errors leave the banner view untouched.
     */
    override fun onClose() {

    }

    override fun onError() {

    }
}
