package listeners

import app.billing.NativeAdViewFactory
import app.callbacks.AdListener2
import app.databinding.SavePhotoBaseBinding
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdCallback(private val activity: SavePhotoActivity) : AdListener2() {
    /**
     * Hides the container on failure so no empty ad slot shows.
     */
    override fun onAdFailed() {
        ViewUtils.makeGone((activity.binding as SavePhotoBaseBinding).llContainerAds)
    }
    override fun onAdClicked() {
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val newNativeAdView = NativeAdViewFactory.createNativeAdView(activity, ad)
        // Clears any earlier ad view so the container holds only the newest one.
        if ((activity.binding as SavePhotoBaseBinding).llContainerAds.childCount > 0) {
            (activity.binding as SavePhotoBaseBinding).llContainerAds.removeAllViews()
        }
        (activity.binding as SavePhotoBaseBinding).llContainerAds.addView(newNativeAdView)
        // Made visible only after the new view is in place.
        ViewUtils.makeVisible((activity.binding as SavePhotoBaseBinding).llContainerAds)
    }
}
