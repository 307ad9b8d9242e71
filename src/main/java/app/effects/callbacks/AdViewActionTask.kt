package app.effects.callbacks

import adlisteners.AdCallback
import com.mirorix.photoeditor.photolab.app.ads.AdHolder
import listeners.AdViewHelper
import com.google.android.gms.ads.AdView

/**
 * AdCallback that loads the ad view on load unless AdHolder.isBannerLoaded is set.
 */
class AdViewActionTask(
    private val adView: AdView
) : AdCallback() {

    override fun onLoad() {
        // The banner loads only while AdHolder.isBannerLoaded is false, so a loaded banner is not
        // requested again.
        if (!AdHolder.isBannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
    }

    override fun onClose() {
    }

    override fun onError() {
    }
}
