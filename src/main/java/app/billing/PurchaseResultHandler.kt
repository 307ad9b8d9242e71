/*
 * Forwards a purchase query result to BillingManager's purchasesCallback. The purchase list is
 * passed when the code is OK or ITEM_ALREADY_OWNED, and null is passed otherwise.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

class PurchaseResultHandler(private val billingManager: BillingManager) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, listPurchase: List<Purchase>) {
        "result.responseCode = " + result.responseCode
        when (result.responseCode) {
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.OK -> {
                // The callback runs before any logging and receives the list even when it is
                // empty, for example when nothing is owned.
                billingManager.purchasesCallback?.onPurchases(listPurchase)
                if (billingManager.logPurchases && listPurchase.isNotEmpty()) {
                    listPurchase.forEach {
                        "PURCHASE 0 = " + it
                        "PURCHASE = " + it.orderId
                        "PURCHASE = " + it.purchaseTime
                        "PURCHASE = " + it.purchaseToken
                        "PURCHASE = " + it.skus.size
                        "PURCHASE = " + it.signature
                    }
                }
            }

            else -> {
                // Null rather than an empty list lets the callback tell a failed query apart from
                // a query that found no purchases.
                billingManager.purchasesCallback?.onPurchases(null)
            }
        }
    }
}
