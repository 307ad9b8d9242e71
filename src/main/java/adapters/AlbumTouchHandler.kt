/*
 * Forwards a touch on an album row to the adapter's listener, passing the album and the holder's
 * current adapterPosition; nothing happens when listener is null.
 */
package adapters

import android.view.MotionEvent
import android.view.View
import app.touch.OnTouchListener
import com.mirorix.photoeditor.photolab.model.AlbumPhotoModel

class AlbumTouchHandler(
  val adapter: AlbumAdapter,
  val model: AlbumPhotoModel,
  val holder: AlbumAdapter.AlbumViewHolder
) :
  OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent) {
    adapter.listener?.onItemClick(model, holder.adapterPosition)
  }
}
