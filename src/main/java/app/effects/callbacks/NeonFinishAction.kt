package app.effects.callbacks

import app.support.callbacks.Callback
import app.support.runtime.LambdaBase
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity

/**
 * Callback that closes the neon screen; arity 0 because it takes no arguments.
 */
class NeonFinishAction(
    private val activity: NeonEffectActivity
) : LambdaBase<Unit>(0), Callback<Unit> {
    override fun run() {
        activity.finish()
    }
}
