/*
 * Shows drip effects as selectable thumbnails without a "none" entry, so every position, including
 * 0, loads its thumbnail from the assets folder. onCreateViewHolder inflates item_effect and
 * stores the parent's context, which onBindViewHolder casts to an Activity for the image loader.
 * Each bind attaches a DripEffectSimpleClickListener that moves selectedPosition and notifies
 * listener. Callers fill listItems directly, and nothing here resets the selection or redraws the
 * list when it changes.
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
class DripEffectSimpleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = null
    /**
     * Public and filled by callers; adding items does not notify the adapter by itself.
     */
    val listItems = ArrayList<DripEffectModel>()
    var selectedPosition = 0
    var listener: DripEffectSimpleSelectedListener? = null

    override fun getItemCount(): Int {
        return if (listItems.size > 0) listItems.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DripEffectSimpleViewHolder
        val model: DripEffectModel = listItems[position]

        TouchListenerUtil.setTouchListener(viewHolder.itemView, DripEffectSimpleClickListener(this, viewHolder, model))

        // The else branch clears a border left on a recycled row by an earlier bind.
        if (viewHolder.adapterPosition == selectedPosition) {
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        } else {
            ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.rl_selected_border))
        }

        // The none icon is always hidden here, unlike in the adapters that reserve row 0.
        ViewUtils.makeGone(viewHolder.binding.root.findViewById(ResourceIds.iv_none))
        ViewUtils.makeVisible(viewHolder.binding.root.findViewById(ResourceIds.iv_thumbnail_effect))

        val completeImagePathThumb = "file:///android_asset/" + model.pathThumb

        ImageLoader.loadImage(context as Activity, viewHolder.binding.root.findViewById(ResourceIds.iv_thumbnail_effect), completeImagePathThumb, 10)
    }

    inner class DripEffectSimpleViewHolder(val binding: ViewDataBinding) : BindingViewHolder<DripEffectModel>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BindingInflater.inflate(parent.context.also { context = it }, R.layout.item_effect, parent, false)
        return DripEffectSimpleViewHolder(binding)
    }

    interface DripEffectSimpleSelectedListener {
        fun onItemSelected(model: DripEffectModel, position: Int)
    }
}
