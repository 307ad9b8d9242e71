/*
 * Turns billing connection events into BillingManager callbacks. A setup response of OK runs
 * setupSuccessAction, and any other response code is passed to errorCallback.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingSetupHandler(private val billingManager: BillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        "onBillingSetupFinished = " + responseCode
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                billingManager.setupSuccessAction?.run()
            }
            else -> {
                billingManager.errorCallback?.onError(responseCode)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // A disconnect carries no result, so the fixed code -1 is reported to errorCallback
        // instead.
        billingManager.errorCallback?.onError(-1)
    }
}
