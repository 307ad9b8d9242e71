/*
 * Implements the Kotlin function type, so it can be passed wherever a no-argument callback
 * returning Unit is expected.
 */
package app.effects.callbacks

import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Closes the wings effect screen (the OK of the background-removal dialog after an error).
 */
class WingsFinishAction(
    private val activity: WingsEffectActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
