/*
 * Builds a view for one native ad. It inflates the native ad layout, registers the layout's child
 * views as the ad's asset views, fills each view from the ad, and binds the ad to the view last.
 * An asset the ad lacks hides its view rather than showing whatever the layout holds.
 */
package app.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mirorix.photoeditor.photolab.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdViewFactory {
    fun createNativeAdView(context: Context, ad: NativeAd): View? {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with no parent, so the caller must attach the returned view. The
        // cast fails if the layout root is not a NativeAdView.
        val adView = inflater.inflate(R.layout.layout_ads_native, null) as NativeAdView

        // These assignments tell the SDK which child view shows which asset, so they must come
        // before setNativeAd.
        adView.apply {
            mediaView = findViewById(R.id.ad_media)
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_app_icon)
            advertiserView = findViewById(R.id.ad_advertiser)
        }

        (adView.headlineView as TextView).text = ad.headline
        if (ad.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            adView.mediaView?.setMediaContent(ad.mediaContent)
        }

        if (ad.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }

        if (ad.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = ad.callToAction
        }

        // Unlike the other assets, a missing icon uses GONE, so it takes no layout space, while
        // INVISIBLE keeps the space for the others.
        if (ad.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                ad.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }

        if (ad.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = ad.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // This is called last so the SDK binds the ad to views that are already filled.
        adView.setNativeAd(ad)
        return adView
    }
}
