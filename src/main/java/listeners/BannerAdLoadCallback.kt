/*
 * Behaves like BannerAdCallback: open and close are ignored, and a load only triggers another
 * while AdHolder.bannerLoaded is false.
 */
package listeners

import app.ads.AdHolder
import app.callbacks.AdCallback
import com.google.android.gms.ads.AdView

class BannerAdLoadCallback(private val adView: AdView) : AdCallback() {
    override fun onAdOpened() {}
    override fun onAdClosed() {}
    override fun onAdLoaded() {
        if (!AdHolder.bannerLoaded) AdViewHelper.loadAdWithListener(adView)
    }
}
