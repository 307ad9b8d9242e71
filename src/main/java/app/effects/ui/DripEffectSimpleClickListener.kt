/*
 * Handles a touch on one row of the simple drip list by making it the adapter's selected position.
 * It then asks the adapter to redraw the previously selected row and the new one, so only one
 * border shows, and finally hands the row's model and current position to the listener if one is
 * set.
 */
package app.effects.ui

import android.view.MotionEvent
import android.view.View
import com.mirorix.photoeditor.photolab.model.effects.DripEffectModel
import app.touch.OnTouchListener
internal class DripEffectSimpleClickListener(private val adapter: DripEffectSimpleAdapter,
                                             private val holder: DripEffectSimpleAdapter.DripEffectSimpleViewHolder,
                                             private val model: DripEffectModel) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent) {
        val old = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition

        // The old row is redrawn before the new one so its border is hidden; touching the selected
        // row again just redraws that row.
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(adapter.selectedPosition)

        adapter.listener?.onItemSelected(model, holder.adapterPosition)
    }

}
