package app.effects.ui

import android.view.MotionEvent
import android.view.View
import com.mirorix.photoeditor.photolab.model.effects.FrameEffectModel
import app.touch.OnTouchListener
/**
 * Handles a touch on one frame effect row by making that row the adapter's selected position. It
 * then redraws the old and new selected rows, so exactly one border stays visible, and passes the
 * row's model and position to the adapter's listener if one is set.
 */
internal class FrameEffectClickListener(private val adapter: FrameEffectAdapter,
                                        private val holder: FrameEffectAdapter.FrameEffectViewHolder,
                                        private val model: FrameEffectModel) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent) {
        val old = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition

        // The old row is redrawn first so that its border is cleared. If the same row is touched
        // twice, both calls redraw that one row.
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(adapter.selectedPosition)

        adapter.listener?.onItemSelected(model, holder.adapterPosition)
    }

}
