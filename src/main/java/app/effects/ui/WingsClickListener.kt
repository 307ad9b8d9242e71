/*
 * Touch handler for one wings row. It moves the adapter's selection to this holder's current
 * position, rebinds both the previously and newly selected rows so only the new one shows the
 * border, then reports the model and position to any listener.
 */
package app.effects.ui

import android.view.MotionEvent
import android.view.View
import app.touch.OnTouchListener
import com.mirorix.photoeditor.photolab.model.effects.WingsEffectModel

class WingsClickListener(
    private val adapter: WingsAdapter,
    private val holder: WingsAdapter.WingsViewHolder,
    private val model: WingsEffectModel
) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent) {
        adapter.apply {
            val oldPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
            listener?.onItemClick(model, holder.adapterPosition)
        }
    }
}
