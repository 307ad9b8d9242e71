/*
 * Shows one RecyclerView row per album in albums, with the album name, a thumbnail loaded from the
 * path of its first photo, and a photo count formatted into a string resource. onCreateViewHolder
 * records the parent's context, and onBindViewHolder casts it to Activity for image loading and
 * reads resources from it; if context is still null, the thumbnail and count steps are skipped.
 * Touches on a row go through an AlbumTouchHandler, which passes the album and the holder's
 * position to listener.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.setTouchListener
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.AlbumPhotoModel

class AlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var context: Context? = null
  var listener: AlbumItemClickListener? = null
  @JvmField val albums = ArrayList<AlbumPhotoModel>()

  override fun getItemCount(): Int {
    // The check yields the same value as albums.size, so an empty list gives 0 rows.
    return if (albums.size > 0) albums.size else 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    context = parent.context
    val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
      LayoutInflater.from(parent.context), R.layout.item_album_photo, parent, false
    )

    // return new view holder
    return AlbumViewHolder(itemBinding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    val viewHolder = holder as AlbumViewHolder
    // Each album must hold at least one photo, because the thumbnail path comes from listPhoto[0]
    // further down.
    val listItem = albums[position]

    viewHolder.binding.root.run {
      val ivArrow = findViewById<ImageView>(ResourceIds.iv_arrow_album)
      ViewUtils.resizeViewOrDefault(ivArrow, 64)

      val ivThumbnail = findViewById<ImageView>(ResourceIds.iv_thumbnail_album)
      ViewUtils.resizeViewOrDefault(ivThumbnail, 192)
    }

    // A new handler is set on every bind, so a recycled row reports the album it now shows, not
    // the one it was first bound to.
    viewHolder.itemView.setTouchListener(AlbumTouchHandler(this@AlbumAdapter, listItem, viewHolder))
    context?.let { context ->
      viewHolder.binding.root.run {
        ImageLoader.loadImage(
          context as Activity,
          findViewById(ResourceIds.iv_thumbnail_album),
          listItem.listPhoto[0].pathPhoto
        )

        val textImages = context.resources.getString(R.string.text_images)
        // For an album of 12 photos, text_images is formatted with the string "12"; the count is
        // passed as a String, so the resource's placeholder must accept one.
        val formattedStr = String.format(textImages, listItem.listPhoto.size.toString())
        findViewById<TextView>(ResourceIds.tv_size_album).text = formattedStr
      }
    }
    viewHolder.binding.root.findViewById<TextView>(ResourceIds.tv_name_album).text = listItem.name
  }

  interface AlbumItemClickListener {
    fun onItemClick(album: AlbumPhotoModel, position: Int)
  }

  inner class AlbumViewHolder(var binding: ViewDataBinding) :
    BindingViewHolder<AlbumPhotoModel>(binding)
}
