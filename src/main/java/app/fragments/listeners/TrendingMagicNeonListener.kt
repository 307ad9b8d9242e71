/*
 * Implements TrendingAdapter.TrendingItemListener for the magic neon row: every tap calls the
 * static TrendingFragment.openChoosePhoto with the stored fragment, and no state is kept.
 */
package app.fragments.listeners

import app.effects.ui.TrendingAdapter
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment

class TrendingMagicNeonListener(private val fragment: TrendingFragment)
    : TrendingAdapter.TrendingItemListener {

    override fun onItemClick(model: TrendingEffectModel, position: Int) {
        // position indexes the magic neon list, so magicNeonItems is passed alongside the tapped
        // model.
        TrendingFragment.openChoosePhoto(fragment, fragment.magicNeonItems, model, position)
    }
}
