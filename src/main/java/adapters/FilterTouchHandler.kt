/*
 * Moves an adapter's selection to the touched filter row and then reports the filter and its
 * position to the adapter's listener. The old position is read before it is overwritten, because
 * both rows must be refreshed.
 */
package adapters

import android.view.MotionEvent
import android.view.View
import app.thumb.FilterModel
import app.touch.OnTouchListener
class FilterTouchHandler(
  val adapter: FilterAdapter,
  val holder: FilterAdapter.FilterViewHolder,
  val model: FilterModel
) : OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent) {
    val lastSelected = adapter.selectedPosition
    adapter.selectedPosition = holder.adapterPosition
    // Moving from row 2 to row 5 rebinds rows 2 and 5, so the border leaves one row and appears on
    // the other; touching the row already selected notifies that row twice.
    adapter.notifyItemChanged(lastSelected)
    adapter.notifyItemChanged(adapter.selectedPosition)

    adapter.listener?.onFilterSelected(model.filter, holder.adapterPosition)
  }
}
