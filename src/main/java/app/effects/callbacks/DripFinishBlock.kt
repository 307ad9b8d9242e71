/*
 * A no-argument function object whose invoke simply calls finish on the drip effect activity.
 */
package app.effects.callbacks

import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity

/**
 * Finishes the drip effect activity.
 */
class DripFinishBlock(
    private val activity: DripEffectActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
