/*
 * Puts a loaded native ad into SavePhotoActivity's llContainerAds, or hides that container when
 * loading fails; clicks need no action.
 */
package listeners

import app.billing.NativeAdViewFactory
import app.callbacks.NativeAdListener
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdCallback(private val activity: SavePhotoActivity) : NativeAdListener() {
    override fun onAdFailed() {
        ViewUtils.makeGone(activity.binding.llContainerAds)
    }
    override fun onAdClicked() {
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val newNativeAdView = NativeAdViewFactory.createNativeAdView(activity, ad)
        // Clearing old children first keeps a single ad in the container when a later load
        // arrives.
        if (activity.binding.llContainerAds.childCount > 0) {
            activity.binding.llContainerAds.removeAllViews()
        }
        activity.binding.llContainerAds.addView(newNativeAdView)
        ViewUtils.makeVisible(activity.binding.llContainerAds)
    }
}
