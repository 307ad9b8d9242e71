/*
 * Touch handler for one trending card: each onTouch call reports the bound model and the holder's
 * current adapter position to the adapter's listener, and does nothing if no listener is set.
 */
package app.effects.ui

import android.view.MotionEvent
import android.view.View
import app.touch.OnTouchListener
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel

class TrendingClickListener(
    private val adapter: TrendingAdapter,
    private val model: TrendingEffectModel,
    private val holder: TrendingAdapter.TrendingViewHolder
) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent) {
        adapter.apply {
            listener?.onItemClick(model, holder.adapterPosition)
        }
    }
}
