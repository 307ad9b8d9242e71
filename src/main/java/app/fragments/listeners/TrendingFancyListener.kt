/*
 * Implements TrendingAdapter.TrendingItemListener for the fancy row: each tap is handed to the
 * static TrendingFragment.openChoosePhoto with the stored fragment, and nothing is remembered
 * between taps.
 */
package app.fragments.listeners

import app.effects.ui.TrendingAdapter
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment

class TrendingFancyListener(private val fragment: TrendingFragment)
    : TrendingAdapter.TrendingItemListener {

    override fun onItemClick(model: TrendingEffectModel, position: Int) {
        // position is the adapter position in the fancy list, so fancyItems is passed with it.
        TrendingFragment.openChoosePhoto(fragment, fragment.fancyItems, model, position)
    }
}
