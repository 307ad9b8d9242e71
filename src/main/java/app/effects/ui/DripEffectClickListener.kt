/*
 * Handles a touch on one drip effect row by making that row the adapter's selected position. It
 * then redraws the previously selected row and the new one, so exactly one border stays visible,
 * and finally passes the row's model and position to the adapter's listener if one is set.
 */
package app.effects.ui

import android.view.MotionEvent
import android.view.View
import com.mirorix.photoeditor.photolab.model.effects.DripEffectModel
import app.touch.OnTouchListener
internal class DripEffectClickListener(private val adapter: DripEffectAdapter,
                                       private val holder: DripEffectAdapter.DripEffectViewHolder,
                                       private val model: DripEffectModel) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent) {
        val old = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition

        // The old row is redrawn first so that its border is cleared. If the same row is touched
        // again, both calls redraw that one row.
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(adapter.selectedPosition)

        adapter.listener?.onItemSelected(model, holder.adapterPosition)
    }

}
