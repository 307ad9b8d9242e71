/*
 * Shows drip effects as a strip of selectable thumbnails in which position 0 is a "none" entry and
 * every later row loads its thumbnail from the app's assets. onCreateViewHolder inflates the
 * item_effect layout and stores the parent's context, which onBindViewHolder later casts to an
 * Activity for the image loader. Each bind attaches a new DripEffectClickListener that moves
 * selectedPosition, redraws the old and new rows and reports the choice to listener. setItems
 * replaces the whole list and moves the selection back to the first row.
 */
package app.effects.ui

import adapters.BindingInflater
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.effects.DripEffectModel
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.TouchListenerUtil
class DripEffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in every onCreateViewHolder call, so it is null until the first row has been
     * created; binding a row depends on it already being set.
     */
    private var context: Context? = null
    private val listEffect = ArrayList<DripEffectModel>()
    /**
     * Index of the one row that shows the selection border; it starts at 0 and setItems sets it
     * back to 0.
     */
    var selectedPosition = 0
    var listener: DripEffectSelectedListener? = null

    override fun getItemCount(): Int {
        // An empty list gives 0 rows; otherwise the row count equals the list size.
        return if (listEffect.size > 0) listEffect.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DripEffectViewHolder
        val model: DripEffectModel = listEffect[position]

        // A new listener is attached on every bind, so a recycled row reports the model it is
        // showing now rather than an earlier one.
        TouchListenerUtil.setTouchListener(viewHolder.itemView, DripEffectClickListener(this, viewHolder, model))

        // The else branch matters because a recycled row keeps the border visibility from its
        // previous bind.
        if (viewHolder.adapterPosition == selectedPosition) {
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        } else {
            ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        }

        // Row 0 shows the none icon in place of a thumbnail, and its pathThumb is never read.
        if (viewHolder.adapterPosition == 0) {
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.iv_none))
            ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.iv_thumbnail_effect))
        } else {
            ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.iv_none))
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.iv_thumbnail_effect))

            val completeImagePathThumb = "file:///android_asset/" + model.pathThumb

            ImageLoader.loadImage(context as Activity, viewHolder.binding.root.findViewById(ResourceIds.iv_thumbnail_effect), completeImagePathThumb, 10)
        }
    }

    inner class DripEffectViewHolder(val binding: ViewDataBinding) : BindingViewHolder<DripEffectModel>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BindingInflater.inflate(parent.context.also { context = it }, R.layout.item_effect, parent, false)
        return DripEffectViewHolder(binding)
    }

    interface DripEffectSelectedListener {
        fun onItemSelected(model: DripEffectModel, position: Int)
    }

    /**
     * Copies the items in, so later changes to the caller's list do not reach the adapter. It then
     * selects row 0 and redraws every row.
     */
    fun setItems(listItem: ArrayList<DripEffectModel>) {
        listEffect.clear()
        listEffect.addAll(listItem)
        selectedPosition = 0
        notifyDataSetChanged()
    }
}
