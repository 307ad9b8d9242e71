/*
 * RecyclerView adapter that shows trending effect models as thumbnail cards loaded from the app's
 * assets. setItems replaces the whole list. onCreateViewHolder inflates item_trending and stores
 * the parent's context, which onBindViewHolder later casts to Activity for Glide. Each bind sizes
 * the card, attaches a TrendingClickListener that forwards touches to the public listener, and
 * starts a Glide load whose ThumbnailLoadListener hides the row's loading view.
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
import app.touch.TouchListenerUtil
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel

class TrendingAdapter(isExtra: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<TrendingEffectModel>()
    /**
     * Set only once, in init, from the constructor argument, and read in onBindViewHolder to
     * choose the card size.
     */
    private var isExtra = false
    /**
     * Captured from the parent in onCreateViewHolder and must be an Activity, because
     * onBindViewHolder casts it for Glide.
     */
    private var context: Context? = null
    var listener: TrendingItemListener? = null

    init {
        this.isExtra = isExtra
    }

    override fun getItemCount(): Int {
        // Same as items.size, since a size is never negative; an empty list gives zero rows.
        return if (items.size > 0) {
            items.size
        } else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val binding = BindingInflater.inflate(
            context,
            R.layout.item_trending,
            parent,
            false
        )
        return TrendingViewHolder(binding)
    }

    inner class TrendingViewHolder(val binding: ViewDataBinding)
        : BindingViewHolder<TrendingEffectModel>(binding)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TrendingViewHolder
        val model = items[position]

        /**
         * The extra layout uses half the regular dimensions, 135 by 190 instead of 270 by 380, for
         * both the container and the thumbnail.
         */
        if (isExtra) {
            ViewUtils.resizeView(
                viewHolder.binding.root.findViewById<RelativeLayout>(ResourceIds.rl_container_item_trending),
                135,
                190
            )
            ViewUtils.resizeView(
                viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumb_trending),
                135,
                190
            )
        } else {
            ViewUtils.resizeView(
                viewHolder.binding.root.findViewById<RelativeLayout>(ResourceIds.rl_container_item_trending),
                270,
                380
            )
            ViewUtils.resizeView(
                viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumb_trending),
                270,
                380
            )
        }

        TouchListenerUtil.setTouchListener(
            viewHolder.itemView,
            TrendingClickListener(this, model, viewHolder)
        )

        Glide.with(context as Activity)
            .load("file:///android_asset/" + model.pathThumb)
            .listener(ThumbnailLoadListener(viewHolder))
            .into(viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumb_trending))
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setItems(listItem: ArrayList<TrendingEffectModel>) {
        items.clear()
        items.addAll(listItem)
        // The list is swapped wholesale, so every visible row is rebound.
        notifyDataSetChanged()
    }

    interface TrendingItemListener {
        fun onItemClick(model: TrendingEffectModel, position: Int)
    }
}
