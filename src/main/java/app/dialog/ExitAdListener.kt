package app.dialog

import com.google.android.gms.ads.nativead.NativeAd
import app.billing.NativeAdViewFactory
import app.callbacks.NativeAdListener
import app.util.ViewUtils

class ExitAdListener(private val dialog: ExitDialog) : NativeAdListener() {
    /**
     * Without an ad, the arrow image stays as the dialog's visual.
     */
    override fun onAdFailed() {
        ViewUtils.makeVisible(dialog.binding.arrowImage)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        ViewUtils.makeGone(dialog.binding.arrowImage)

        val adView = NativeAdViewFactory.createNativeAdView(dialog.context, nativeAd)
        // Clears any earlier ad view, so a second load leaves only one ad in rootLayout.
        if (dialog.binding.rootLayout.childCount > 0) {
            dialog.binding.rootLayout.removeAllViews()
        }
        dialog.binding.rootLayout.addView(adView)
    }

    override fun onAdClicked() {
    }
}
