/*
 * Holds the billing client, the connection flag and the callbacks that BillingSetupHandler and
 * PurchaseResultHandler read. A successful setup runs setupSuccessAction, errors go to
 * errorCallback, and query results go to purchasesCallback.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingManager : PurchasesUpdatedListener {
    var billingClient: BillingClient? = null
    var isServiceConnected = false
    var setupSuccessAction: Runnable? = null
    var purchasesCallback: PurchasesCallback? = null
    var errorCallback: BillingErrorCallback? = null
    var logPurchases = true

    /**
     * Updates invoke no callback here; purchase lists reach purchasesCallback only through query
     * responses.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        "onPurchasesUpdated > responseCode = " + result.responseCode
    }

    interface PurchasesCallback {
        fun onPurchases(purchases: List<Purchase>?)
    }

    interface BillingErrorCallback {
        fun onError(code: Int)
    }

    companion object {
        var instance: BillingManager? = null
    }
}
