package app.effects.callbacks

import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity

/**
 * Function object that closes the neon effect activity when invoked.
 */
class NeonFinishAction(
    private val activity: NeonEffectActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
