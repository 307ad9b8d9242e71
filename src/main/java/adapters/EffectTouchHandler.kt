/*
 * Forwards a touch on an effect tile to the adapter's clickListener, passing the effect and the
 * holder's current adapterPosition; it does nothing when clickListener is null.
 */
package adapters

import android.view.MotionEvent
import android.view.View
import app.touch.OnTouchListener
import com.mirorix.photoeditor.photolab.model.EffectCreateModel

class EffectTouchHandler(
  val adapter: EffectCreateAdapter,
  val model: EffectCreateModel,
  val holder: EffectCreateAdapter.EffectViewHolder
) :
  OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent) {
    adapter.clickListener?.onItemClick(model, holder.adapterPosition)
  }
}
