package listeners

import app.ads.AdHolder
import app.billing.BillingManager
import app.prefs.AppPreferences
import com.mirorix.photoeditor.photolab.base.ads.AppOpenManager
import com.mirorix.photoeditor.photolab.ui.activities.SplashActivity
import com.android.billingclient.api.Purchase

class PurchaseQueryListener(private val activity: SplashActivity) : BillingManager.PurchasesCallback {
    override fun onPurchases(purchases: MutableList<Purchase?>?) {
        // A non-empty list decides the flag: REMOVE_ADS becomes true only if some purchase carries
        // the remove-ad sku, otherwise false.
        if (purchases != null && purchases.isNotEmpty()) {
            var bought = false
            for (purchase in purchases) {
                // purchase!! throws if the list holds a null entry.
                for (sku in purchase!!.b()) {
                    when (sku) {
                        "photolab.remove.ad" -> {
                            AppPreferences.prefs.put("REMOVE_ADS", true)
                            AppOpenManager.getInstance()!!.adsDisabled = true
                            AdHolder.bannerLoaded = true
                            bought = true
                        }
                    }
                }
            }
            if (bought) {
                AppPreferences.prefs.put("REMOVE_ADS", true)
                AppOpenManager.getInstance()!!.adsDisabled = true
                AdHolder.bannerLoaded = true
            } else if (!bought) {
                AppPreferences.prefs.put("REMOVE_ADS", false)
            }
        } else {
            // With no purchases, a stored true is kept, so a null or empty result never revokes ad
            // removal.
            val removeAds = AppPreferences.prefs.get("REMOVE_ADS", false) as Boolean
            if (!removeAds) {
                AppPreferences.prefs.put("REMOVE_ADS", false)
            }
        }
    }
}
