/*
 * Fills the exit dialog with a native ad when one arrives, or keeps its fallback image when
 * loading fails.
 */
package app.dialog

import com.google.android.gms.ads.nativead.NativeAd
import app.billing.NativeAdViewFactory
import app.callbacks.NativeAdListener
import app.util.ViewUtils

class ExitAdListener(private val dialog: ExitDialog) : NativeAdListener() {
    /**
     * On failure the fallback exit image stays shown and no ad view is added.
     */
    override fun onAdFailed() {
        ViewUtils.makeVisible(dialog.binding.ivExit)
    }

    /**
     * The fallback image is hidden only when a real ad view takes its place.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        ViewUtils.makeGone(dialog.binding.ivExit)

        val adView = NativeAdViewFactory.createNativeAdView(dialog.context, nativeAd)
        // Clears any earlier ad view, so a second load leaves only one ad in rlContainerAds.
        if (dialog.binding.rlContainerAds.childCount > 0) {
            dialog.binding.rlContainerAds.removeAllViews()
        }
        dialog.binding.rlContainerAds.addView(adView)
    }

    override fun onAdClicked() {
    }
}
