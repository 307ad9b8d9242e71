/*
 * A no-argument function object whose invoke simply calls finish on the trending effect activity.
 */
package app.effects.callbacks

import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity

/**
 * Finishes the trending effect activity.
 */
class TrendingFinishBlock(
    private val activity: TrendingEffectActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
