package app.effects.callbacks

import android.os.CountDownTimer
import android.widget.ProgressBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity

/**
 * Advances the progress bar by 5 per tick while it is at most 90.
 */
class DripProgressTimer(
    private val activity: DripEffectActivity,
    private val progressBar: ProgressBar
) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // The counter grows on every tick, even after the bar stops. The bar becomes counter*5, so
        // 19 sets 95 and later ticks skip the update.
        activity.progressTicks++
        if (progressBar.progress <= 90) {
            progressBar.progress = activity.progressTicks * 5
        }
    }
    override fun onFinish() {
    }
}
