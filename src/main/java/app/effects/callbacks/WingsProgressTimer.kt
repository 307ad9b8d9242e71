package app.effects.callbacks

import android.os.CountDownTimer
import android.widget.ProgressBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Runs for five seconds with a tick about every second.
 */
class WingsProgressTimer(
    private val activity: WingsEffectActivity,
    private val progressBar: ProgressBar,
) : CountDownTimer(5000L, 1000L) {
    override fun onFinish() {
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.progressTicks++
        if (progressBar.progress <= 90) {
            // Progress is 5 times progressTicks, so tick 3 gives 15; it is no longer set once it
            // passes 90.
            progressBar.progress = 5 * activity.progressTicks
        }
    }
}
