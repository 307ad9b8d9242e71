/*
 * Shows photo thumbnails from photos, loading each image from its pathPhoto through ImageLoader
 * and sending touches through PhotoTouchHandler to listener. setPhotos replaces the whole list and
 * redraws every row. The context stored in onCreateViewHolder is cast to Activity on each bind, so
 * the RecyclerView's context must be an Activity.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.setTouchListener
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.PhotoModel

class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var context: Context? = null
  var listener: PhotoItemClickListener? = null
  val photos = ArrayList<PhotoModel>()

  override fun getItemCount(): Int {
    return if (photos.size > 0) photos.size else 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    context = parent.context
    val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
      LayoutInflater.from(parent.context), R.layout.item_photo, parent, false
    )
    return PhotoViewHolder(itemBinding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as PhotoViewHolder
    val listItem = photos[position]

    viewHolder.binding.root.run {
      val ivPhoto = findViewById<ImageView>(ResourceIds.iv_thumbnail_photo)
      ViewUtils.resizeViewOrDefault(ivPhoto, 325)
    }

    // A new handler on every bind keeps a recycled row reporting the photo it now shows.
    viewHolder.itemView.setTouchListener(PhotoTouchHandler(this@PhotoAdapter, listItem, viewHolder))
    viewHolder.binding.root.run {
      // context is set in onCreateViewHolder, which runs before a holder is first bound; a context
      // that is not an Activity throws ClassCastException here.
      ImageLoader.loadImage(
        this@PhotoAdapter.context as Activity,
        findViewById(ResourceIds.iv_thumbnail_photo),
        listItem.pathPhoto
      )
    }
  }

  /**
   * Items are added to the adapter's own list, so later changes to the caller's list do not show
   * up; passing photos itself would clear it first and leave it empty.
   */
  fun setPhotos(items: List<PhotoModel>) {
    //clear data when setPhoto
    photos.clear()
    photos.addAll(items)
    notifyDataSetChanged()
  }

  interface PhotoItemClickListener {
    fun onPhotoClick(photo: PhotoModel, position: Int)
  }

  inner class PhotoViewHolder(var binding: ViewDataBinding) : BindingViewHolder<PhotoModel>(binding)
}
