package app.effects.ui

import android.view.MotionEvent
import android.view.View
import com.mirorix.photoeditor.photolab.model.effects.NeonEffectModel
import app.touch.OnTouchListener
/**
 * Handles a touch on one neon effect row by making that row the adapter's selected position. It
 * then redraws the previously selected and the new row, so only one border remains, and passes the
 * row's model and position to the adapter's listener if one is set.
 */
internal class NeonEffectClickListener(private val adapter: NeonEffectAdapter,
                                       private val holder: NeonEffectAdapter.NeonEffectViewHolder,
                                       private val model: NeonEffectModel) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent) {
        val old = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition

        // The old row is redrawn first to clear its border. If the same row is touched again, both
        // calls redraw that single row.
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(adapter.selectedPosition)

        adapter.listener?.onItemSelected(model, holder.adapterPosition)
    }

}
