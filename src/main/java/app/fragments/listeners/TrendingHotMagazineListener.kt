/*
 * Implements TrendingAdapter.TrendingItemListener for the hot magazine row. apply only scopes the
 * fragment so hotMagazineItems can be read directly, and each tap goes to
 * TrendingFragment.openChoosePhoto.
 */
package app.fragments.listeners

import app.effects.ui.TrendingAdapter
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment

class TrendingHotMagazineListener(private val fragment: TrendingFragment)
    : TrendingAdapter.TrendingItemListener {

    override fun onItemClick(model: TrendingEffectModel, position: Int) {
        fragment.apply {
            // position indexes the hot magazine list, so hotMagazineItems is passed alongside the
            // tapped model.
            TrendingFragment.openChoosePhoto(fragment, hotMagazineItems, model, position)
        }
    }
}
