package listeners

import app.billing.AppOpenAdCallback
import com.mirorix.photoeditor.photolab.ui.activities.SplashActivity

class SplashAdCallback(private val activity: SplashActivity) : AppOpenAdCallback() {
    override fun onAdDismissed() {
        // Both onAdDismissed and onAdNotShown move on; only onAdNotShown passes true.
        activity.navigateNext(false)
    }

    override fun onAdShown() {
    }

    override fun onAdNotShown() {
        activity.navigateNext(true)
    }
}
