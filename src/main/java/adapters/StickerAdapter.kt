/*
 * Shows a list of stickers in a RecyclerView, with one item highlighted by a border and item 0
 * drawn as a "none" icon instead of a thumbnail. Each bind installs a StickerTouchListener that
 * moves selectedPosition and asks the adapter to rebind the old and new items, so the border
 * follows the touch. setStickers replaces the list and resets the selection to the first item.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.TouchListenerUtil
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.StickerModel

class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val stickers = arrayListOf<StickerModel>()
    /**
     * Index of the highlighted item. StickerTouchListener changes it on touch, and setStickers
     * resets it to 0.
     */
    var selectedPosition = 0
    var context: Context? = null
    var listener: OnStickerClickListener? = null

    inner class StickerViewHolder(val binding: ViewDataBinding) : BindingViewHolder<StickerModel>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Kept for onBindViewHolder, which casts it to Activity for the image loader.
         */
        context = parent.context
        val binding = BindingInflater.inflate(
            parent.context, R.layout.item_effect, parent, false,
        )
        return StickerViewHolder(binding)
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = rawHolder as StickerViewHolder
        val model = stickers[position]
        // A new listener on each bind ties the touch to this holder and to the model now at this
        // position.
        TouchListenerUtil.setTouchListener(holder.itemView, StickerTouchListener(this, holder, model))

        // Both branches set the border's visibility because a recycled holder keeps whatever state
        // its last bind left.
        if (holder.adapterPosition == selectedPosition) {
            val bg = holder.binding.root.findViewById<RelativeLayout>(ResourceIds.rl_selected_border)
            ViewUtils.makeVisible(bg)
        } else {
            val bg = holder.binding.root.findViewById<RelativeLayout>(ResourceIds.rl_selected_border)
            ViewUtils.makeGone(bg)
        }

        // Position 0 hides the thumbnail and shows the none icon. Every other position does the
        // reverse and loads its image.
        if (holder.adapterPosition == 0) {
            val thumbnail = holder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect)
            ViewUtils.makeGone(thumbnail)
            val noneIcon = holder.binding.root.findViewById<ImageView>(ResourceIds.iv_none)
            ViewUtils.makeVisible(noneIcon)
        } else {
            val thumbnail = holder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect)
            ViewUtils.makeVisible(thumbnail)
            val noneIcon = holder.binding.root.findViewById<ImageView>(ResourceIds.iv_none)
            ViewUtils.makeGone(noneIcon)
            ImageLoader.loadImage(context as Activity, holder.binding.root.findViewById<ImageView>(ResourceIds.iv_thumbnail_effect), "file:///android_asset/${model.pathSticker}", 10)
        }
    }

    override fun getItemCount(): Int {
        return if (stickers.size > 0)
            stickers.size
        else 0
    }

    fun setStickers(listItem: ArrayList<StickerModel>) {
        stickers.clear()
        stickers.addAll(listItem)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    interface OnStickerClickListener {
        fun onStickerSelected(sticker: StickerModel, position: Int)
    }
}
