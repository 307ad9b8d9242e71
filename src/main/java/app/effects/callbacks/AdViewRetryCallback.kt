/*
 * On a banner load failure, calls AdViewHelper.loadAdWithListener again with this AdView unless
 * AdHolder.bannerLoaded already reports a loaded banner; open and close are ignored.
 */
package app.effects.callbacks

import com.google.android.gms.ads.AdView
import app.ads.AdHolder
import app.callbacks.AdCallback
import listeners.AdViewHelper

/**
 * Retries loading the banner ad.
 */
class AdViewRetryCallback(
    private val adView: AdView
) : AdCallback() {

    override fun onAdFailedToLoad() {
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
    }

    override fun onAdOpened() {
    }

    override fun onAdClosed() {
    }
}
