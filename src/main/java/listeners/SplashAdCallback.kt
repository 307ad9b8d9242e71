package listeners

import app.billing.Worker
import com.mirorix.photoeditor.photolab.ui.activities.SplashActivity

class SplashAdCallback(private val activity: SplashActivity) : Worker() {
    override fun begin() {
        // Both begin and stop move on; only stop passes true.
        activity.navigateNext(false)
    }

    override fun release() {
    }

    override fun stop() {
        activity.navigateNext(true)
    }
}
