/*
 * Function object that finishes the frame effect activity when invoked.
 */
package app.effects.callbacks

import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * Closes the frame effect screen.
 */
class FrameEffectFinishAction(
    private val activity: FrameEffectActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
