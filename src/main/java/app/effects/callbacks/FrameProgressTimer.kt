/*
 * The tick count lives on the activity and is never reset here, so the bar's position follows the
 * total number of ticks.
 */
package app.effects.callbacks

import android.os.CountDownTimer
import android.widget.ProgressBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * Advances the frame screen's progress bar by 5 per tick (five seconds, a tick a second) while
 * the background is being removed, as long as it is at most 90.
 */
class FrameProgressTimer(
    private val activity: FrameEffectActivity,
    private val progressBar: ProgressBar
) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.progressTicks++
        if (progressBar.progress <= 90) {
            // The check reads the value before this update: at 90 the next tick still sets 95, and
            // from then on the bar stays put.
            progressBar.progress = activity.progressTicks * 5
        }
    }

    override fun onFinish() {
    }
}
