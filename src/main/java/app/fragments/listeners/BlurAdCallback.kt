/*
 * Reacts to a full-screen ad started from CreateNewFragment. When the ad shows, it closes the
 * dialog; when the ad is dismissed or fails to load, it opens the blur effect on the fragment.
 * After a dismissal it also requests a fresh interstitial, using activity both as the context and
 * to read the ad unit id string.
 */
package app.fragments.listeners

import androidx.fragment.app.FragmentActivity
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.fragments.CreateNewFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Dismissal and a failed load both open the blur effect; only dismissal also loads the next ad.
 */
class BlurAdCallback(
    private val fragment: CreateNewFragment,
    private val activity: FragmentActivity,
    private val adsDialog: ShowAdsDialog
) :
    FullScreenAdListener() {

    override fun onAdDismissed() {
        // The effect opens first; the ad load runs asynchronously and reports to
        // InterstitialLoadCallback.
        fragment.openBlurEffect()
        // No interstitial is requested once AdHolder.bannerLoaded is true.
        if (!AdHolder.bannerLoaded) {
            val adRequest: AdRequest =
                AdRequest.Builder().build()
            InterstitialAd.load(
                activity, activity.resources.getString(R.string.id_admob_full), adRequest,
                InterstitialLoadCallback()
            )
        }
    }

    /**
     * A failed load requests no new ad, so nothing is retried from here.
     */
    override fun onAdFailedToLoad() {
        fragment.apply {
            openBlurEffect()
        }
    }

    override fun onAdShowed() {
        // Only closes the dialog; no effect is opened here.
        adsDialog.dismiss()
    }
}
