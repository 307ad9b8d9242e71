/*
 * Lists filter thumbnails from filterModels, drawing a border around the row at selectedPosition
 * and turning every thumbnail by rotation. Each bind hides iv_none, shows the thumbnail bitmap and
 * sets a FilterTouchHandler, which moves the selection and then calls listener. Changes made from
 * outside to rotation or filterModels show only after the caller notifies the adapter.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterItem
import app.thumb.FilterModel
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.setTouchListener
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R

class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var listener: FilterSelectListener? = null

  /**
   * Starts at 0, so the first filter shows as selected before any touch; the value is a row
   * position, and if it lies past the end of the list, no row shows the border.
   */
  var selectedPosition = 0
  /**
   * Copied to each thumbnail's ImageView.rotation, in degrees, on every bind.
   */
  var rotation = 0F
  val filterModels: ArrayList<FilterModel> = ArrayList()

  override fun getItemCount(): Int {
    return if (filterModels.size > 0) filterModels.size else 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
      LayoutInflater.from(parent.context), R.layout.item_effect, parent, false
    )
    return FilterViewHolder(itemBinding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as FilterViewHolder
    val listItem = filterModels[position]

    viewHolder.itemView.setTouchListener(FilterTouchHandler(this, viewHolder, listItem))

    if (viewHolder.adapterPosition == selectedPosition) {
      ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
    } else {
      ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
    }

    // Every bind hides iv_none and shows the thumbnail, so a recycled row ends up the same
    // whatever state it held before.
    ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.iv_none))

    ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.iv_thumbnail_effect))

    viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect).rotation = rotation

    viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect)
      .setImageBitmap(listItem.image)
  }

  inner class FilterViewHolder(val binding: ViewDataBinding) :
    BindingViewHolder<FilterModel>(binding)

  interface FilterSelectListener {
    fun onFilterSelected(item: FilterItem?, position: Int)
  }
}
