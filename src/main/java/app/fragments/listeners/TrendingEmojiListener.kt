/*
 * Implements TrendingAdapter.TrendingItemListener for the emoji row: each tap goes straight to the
 * static TrendingFragment.openChoosePhoto with the fragment this listener was built with, and no
 * state is kept between taps.
 */
package app.fragments.listeners

import app.effects.ui.TrendingAdapter
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment

class TrendingEmojiListener(private val fragment: TrendingFragment)
    : TrendingAdapter.TrendingItemListener {

    override fun onItemClick(model: TrendingEffectModel, position: Int) {
        // position is the adapter position in the emoji list, so emojiItems is passed with it.
        TrendingFragment.openChoosePhoto(fragment, fragment.emojiItems, model, position)
    }
}
