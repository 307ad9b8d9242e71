/*
 * Shows PixLab effects as a strip of selectable thumbnails in which position 0 is a "none" entry
 * and later rows load their thumbnails from the app's assets. onCreateViewHolder inflates
 * item_effect and records the parent's context, which onBindViewHolder casts to an Activity for
 * the image loader. Each bind attaches a PixLabEffectClickListener that moves selectedPosition,
 * redraws the two affected rows and notifies listener. Callers fill the public listEffect
 * themselves, and nothing here resets the selection or redraws the list when it changes.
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
import com.mirorix.photoeditor.photolab.model.effects.PixLabEffectModel
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.TouchListenerUtil
class PixLabEffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in every onCreateViewHolder call, so it stays null until the first row is created.
     */
    private var context: Context? = null
    /**
     * Public and filled by callers; changing it does not notify the adapter by itself.
     */
    val listEffect = ArrayList<PixLabEffectModel>()
    var selectedPosition = 0
    var listener: PixLabEffectSelectedListener? = null

    override fun getItemCount(): Int {
        // An empty list gives 0 rows; otherwise the row count equals the list size.
        return if (listEffect.size > 0) listEffect.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PixLabEffectViewHolder
        val model: PixLabEffectModel = listEffect[position]

        TouchListenerUtil.setTouchListener(viewHolder.itemView, PixLabEffectClickListener(this, viewHolder, model))

        // Both branches are needed because a recycled row keeps the border visibility from its
        // previous bind.
        if (viewHolder.adapterPosition == selectedPosition) {
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        } else {
            ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        }

        // Row 0 shows the none icon instead of a thumbnail, and its pathThumb is not read.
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

    inner class PixLabEffectViewHolder(val binding: ViewDataBinding) : BindingViewHolder<PixLabEffectModel>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BindingInflater.inflate(parent.context.also { context = it }, R.layout.item_effect, parent, false)
        return PixLabEffectViewHolder(binding)
    }

    interface PixLabEffectSelectedListener {
        fun onItemSelected(model: PixLabEffectModel, position: Int)
    }
}
