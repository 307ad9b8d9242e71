/*
 * Syncs the stored REMOVE_ADS preference with the purchases from the billing query. When the
 * remove-ads SKU is owned, it also disables app-open ads and marks the banner as loaded.
 */
package listeners

import app.ads.AdHolder
import app.billing.BillingManager
import com.mirorix.photoeditor.photolab.base.ads.AppOpenManager
import com.mirorix.photoeditor.photolab.ui.activities.SplashActivity
import com.android.billingclient.api.Purchase
import preferences.AppPreferences

class PurchaseQueryListener(private val activity: SplashActivity) : BillingManager.PurchasesCallback {
    override fun onPurchases(purchases: List<Purchase>?) {
        if (purchases != null && purchases.isNotEmpty()) {
            var bought = false
            for (purchase in purchases) {
                for (sku in purchase.skus) {
                    when (sku) {
                        "photolab.remove.ad" -> {
                            // getInstance()!! throws a NullPointerException if AppOpenManager
                            // returns no instance.
                            AppPreferences.instance.putValue("REMOVE_ADS", true)
                            AppOpenManager.getInstance()!!.adDisabled = true
                            AdHolder.bannerLoaded = true
                            bought = true
                        }
                    }
                }
            }
            // For example, one purchase whose skus are only ["other"] leaves bought false, so
            // REMOVE_ADS is written false.
            if (bought) {
                AppPreferences.instance.putValue("REMOVE_ADS", true)
                AppOpenManager.getInstance()!!.adDisabled = true
                AdHolder.bannerLoaded = true
            } else if (!bought) {
                AppPreferences.instance.putValue("REMOVE_ADS", false)
            }
        } else {
            // A null or empty purchase list never clears the flag: a stored true stays true, and a
            // stored false is simply written again.
            val removeAds = AppPreferences.instance.getValue("REMOVE_ADS", false)
            if (!removeAds) {
                AppPreferences.instance.putValue("REMOVE_ADS", false)
            }
        }
    }
}
