/*
 * Forwards a touch on a photo row to the adapter's listener, passing the photo and the holder's
 * current adapterPosition; nothing happens when listener is null.
 */
package adapters

import android.view.MotionEvent
import android.view.View
import app.touch.OnTouchListener
import com.mirorix.photoeditor.photolab.model.PhotoModel

class PhotoTouchHandler(
  val adapter: PhotoAdapter,
  val model: PhotoModel,
  val holder: PhotoAdapter.PhotoViewHolder
) : OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent) {
    adapter.listener?.onPhotoClick(model, holder.adapterPosition)
  }
}
