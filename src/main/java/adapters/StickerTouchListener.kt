/*
 * Moves the sticker selection to the touched item. The old and new positions are both rebound so
 * the border moves, and then the adapter's listener, if one is set, is told.
 */
package adapters

import android.view.MotionEvent
import android.view.View
import app.touch.OnTouchListener
import com.mirorix.photoeditor.photolab.model.StickerModel

class StickerTouchListener(
    private val adapter: StickerAdapter,
    private val holder: StickerAdapter.StickerViewHolder,
    private val model: StickerModel
) : OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent) {
        val oldPosition = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyItemChanged(oldPosition)
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.listener?.onStickerSelected(model, oldPosition)
    }
}
