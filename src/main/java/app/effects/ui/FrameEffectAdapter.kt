/*
 * Shows frame effects as a strip of selectable thumbnails in which position 0 is a "none" entry
 * and every later row loads its thumbnail from the app's assets. onCreateViewHolder inflates
 * item_effect and records the parent's context, which onBindViewHolder later casts to an Activity
 * for the image loader. Each bind attaches a new FrameEffectClickListener that moves
 * selectedPosition, redraws the two affected rows and reports the choice to listener. setItems
 * replaces the list and moves the selection back to the first row.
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
import com.mirorix.photoeditor.photolab.model.effects.FrameEffectModel
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.TouchListenerUtil
class FrameEffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in every onCreateViewHolder call, so it is null until the first row has been
     * created; binding a row depends on it already being set.
     */
    private var context: Context? = null
    private val listEffect = ArrayList<FrameEffectModel>()
    /**
     * Index of the one row drawn with the selection border; it starts at 0 and setItems sets it
     * back to 0.
     */
    var selectedPosition = 0
    var listener: FrameEffectSelectedListener? = null

    override fun getItemCount(): Int {
        // An empty list gives 0 rows; otherwise the row count equals the list size.
        return if (listEffect.size > 0) listEffect.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FrameEffectViewHolder
        val model: FrameEffectModel = listEffect[position]

        // A fresh listener is attached on every bind, so a recycled row reports the model it is
        // showing now.
        TouchListenerUtil.setTouchListener(viewHolder.itemView, FrameEffectClickListener(this, viewHolder, model))

        // Both branches are needed because a recycled row keeps the border visibility from its
        // previous bind.
        if (viewHolder.adapterPosition == selectedPosition) {
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        } else {
            ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        }

        // Row 0 shows the none icon in place of a thumbnail, and its pathThumb is not used.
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

    inner class FrameEffectViewHolder(val binding: ViewDataBinding) : BindingViewHolder<FrameEffectModel>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BindingInflater.inflate(parent.context.also { context = it }, R.layout.item_effect, parent, false)
        return FrameEffectViewHolder(binding)
    }

    interface FrameEffectSelectedListener {
        fun onItemSelected(model: FrameEffectModel, position: Int)
    }

    /**
     * Copies the given items, so later changes to the caller's list do not reach the adapter. It
     * then selects row 0 and redraws every row.
     */
    fun setItems(listItem: ArrayList<FrameEffectModel>) {
        listEffect.clear()
        listEffect.addAll(listItem)
        selectedPosition = 0
        notifyDataSetChanged()
    }
}
