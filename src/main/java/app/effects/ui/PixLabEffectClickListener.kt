/*
 * Handles a touch on one PixLab effect row by making that row the adapter's selected position. It
 * then redraws the previously selected row and the new one, so exactly one border stays visible,
 * and finally passes the row's model and position to the adapter's listener if one is set.
 */
package app.effects.ui

import android.view.MotionEvent
import android.view.View
import com.mirorix.photoeditor.photolab.model.effects.PixLabEffectModel
import app.touch.OnTouchListener
internal class PixLabEffectClickListener(private val adapter: PixLabEffectAdapter,
                                         private val holder: PixLabEffectAdapter.PixLabEffectViewHolder,
                                         private val model: PixLabEffectModel) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent) {
        val old = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition

        // The old row is redrawn first so its border is hidden; touching the selected row again
        // just redraws that row twice.
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(adapter.selectedPosition)

        adapter.listener?.onItemSelected(model, holder.adapterPosition)
    }

}
