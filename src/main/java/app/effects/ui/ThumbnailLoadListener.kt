/*
 * Glide request listener for one trending-effect row. Once the thumbnail drawable is ready, it
 * hides that row's iv_loading image. Both callbacks return false, so Glide still delivers the
 * result or the error to the target itself.
 */
package app.effects.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.util.ViewUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ThumbnailLoadListener(private val holder: TrendingAdapter.TrendingViewHolder) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        ViewUtils.makeGone(holder.binding.root.findViewById<ImageView>(ResourceIds.iv_loading))
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load leaves the loading image visible.
        return false
    }
}
