/*
 * Receives billing query errors for SplashActivity; onError has an empty body, so no error code
 * changes anything.
 */
package listeners

import app.billing.BillingManager
import com.mirorix.photoeditor.photolab.ui.activities.SplashActivity

class PurchaseQueryErrorListener(private val activity: SplashActivity) : BillingManager.BillingErrorCallback {
    override fun onError(errorCode: Int) {
    }
}
