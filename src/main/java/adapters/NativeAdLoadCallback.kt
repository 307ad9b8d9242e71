/*
 * Fills an EffectCreateAdapter ad row once a native ad arrives: it builds a view for the ad with
 * NativeAdViewFactory, replaces whatever ll_container_ads held, and shows the container. A failed
 * load hides the container instead, and clicks are ignored. The adapter it receives is stored but
 * not used here.
 */
package adapters

import android.content.Context
import android.widget.LinearLayout
import app.billing.NativeAdViewFactory
import app.callbacks.NativeAdListener
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.util.ViewUtils
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadCallback
/**
 * load callback
 *
 * @param context   context
 * @param adapter   for text tag
 * @param adsHolder views
 */
constructor(
  val context: Context,
  val adapter: EffectCreateAdapter,
  val adsHolder: EffectCreateAdapter.AdsViewHolder
) : NativeAdListener() {

  override fun onAdFailed() {
    ViewUtils.makeGone(adsHolder.binding.root.findViewById(ResourceIds.ll_container_ads))
  }

  override fun onAdClicked() {
  }

  override fun onNativeAdLoaded(nativeAd: NativeAd) {
    val adView = NativeAdViewFactory.createNativeAdView(context, nativeAd)

    // Clearing first keeps at most one ad view in the container when the same holder receives more
    // than one loaded ad.
    if (adsHolder.binding.root.findViewById<LinearLayout>(ResourceIds.ll_container_ads).childCount > 0)
      adsHolder.binding.root.findViewById<LinearLayout>(ResourceIds.ll_container_ads).removeAllViews()
    adsHolder.binding.root.findViewById<LinearLayout>(ResourceIds.ll_container_ads).addView(adView)

    ViewUtils.makeVisible(adsHolder.binding.root.findViewById(ResourceIds.ll_container_ads))
  }
}
