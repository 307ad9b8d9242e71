/*
 * RecyclerView adapter for a selectable strip of wings effects, where row 0 is a "none" entry and
 * the row at selectedPosition shows a border. setItems replaces the list and resets the selection
 * to 0. onCreateViewHolder inflates item_effect and stores the parent's context, which
 * onBindViewHolder casts to Activity for ImageLoader. Each bind attaches a WingsClickListener,
 * which moves selectedPosition and asks the adapter to rebind the old and new rows.
 */
package app.effects.ui

import adapters.BindingInflater
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.image.ImageLoader
import app.touch.TouchListenerUtil
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.effects.WingsEffectModel

class WingsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<WingsEffectModel>()
    /**
     * Index of the highlighted row. It is public so WingsClickListener can change it, and it
     * starts at 0, the none entry.
     */
    var selectedPosition = 0
    private var context: Context? = null
    var listener: WingsItemListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(listItem: ArrayList<WingsEffectModel>) {
        items.clear()
        items.addAll(listItem)
        // The selection goes back to the first row whenever the list is replaced, so it never
        // refers to an index from the old list.
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items.size > 0) {
            items.size
        } else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val binding =
            BindingInflater.inflate(
                context, R.layout.item_effect,
                parent, false,
            )
        return WingsViewHolder(binding)
    }

    inner class WingsViewHolder(val binding: ViewDataBinding) :
        BindingViewHolder<WingsEffectModel>(binding)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WingsViewHolder
        val model = items[position]

        TouchListenerUtil.setTouchListener(
            viewHolder.itemView,
            WingsClickListener(this, viewHolder, model)
        )

        /**
         * Border visibility is set on every bind, so a recycled holder never keeps a border from
         * the row it showed before.
         */
        if (viewHolder.adapterPosition == selectedPosition) {
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById<RelativeLayout>(ResourceIds.rl_selected_border))
        } else {
            ViewUtils.makeGone(viewHolder.binding.root.findViewById<RelativeLayout>(ResourceIds.rl_selected_border))
        }

        /**
         * Row 0 shows the none icon instead of a thumbnail, so the pathThumb of the first model is
         * never loaded.
         */
        if(viewHolder.adapterPosition == 0) {
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_none))
            ViewUtils.makeGone(viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect))
        } else {
            ViewUtils.makeGone(viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_none))
            ViewUtils.makeVisible(viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect))
            // Loads the asset thumbnail through ImageLoader, using the same asset URI prefix as
            // the trending list.
            ImageLoader.loadImage(
                context as Activity,
                viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect),
                "file:///android_asset/" + model.pathThumb, 10
            )
        }
    }

    interface WingsItemListener {
        fun onItemClick(model: WingsEffectModel, position: Int)
    }
}
