/*
 * Banner ad callback that, on each load event, reloads the banner through AdViewHelper unless
 * AdHolder already marks a banner loaded.
 */
package app.effects.callbacks

import app.ads.AdHolder
import app.callbacks.AdCallback
import com.google.android.gms.ads.AdView
import listeners.AdViewHelper

class EffectAdViewCallback(
    private val adView: AdView,
) : AdCallback() {
    override fun onAdOpened() {
    }

    override fun onAdLoaded() {
        if (!AdHolder.bannerLoaded) AdViewHelper.loadAdWithListener(adView)
    }

    override fun onAdClosed() {
    }
}
