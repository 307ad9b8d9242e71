/*
 * Loads an image with Glide into an ImageView, center-cropped with rounded corners and a fade-in
 * animation, showing one shared drawable while loading, on error and for a null model.
 */
package app.image

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mirorix.photoeditor.photolab.R
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    fun loadImage(
        activity: Activity,
        imageView: ImageView,
        url: String = "",
        resId: Int = 0,
        radius: Int = 20,
    ) {
        val padding = resId
        val requestOptions: RequestOptions = RequestOptions()
            .placeholder(R.drawable.img_loading_error)
            .error(R.drawable.img_loading_error)
            .fallback(R.drawable.img_loading_error)
            .centerCrop()

        // A non-empty url wins; otherwise the drawable resource id passed as resId is loaded.
        val model = if (url.isEmpty()) {
            padding
        } else {
            url
        }

        // Nothing is requested once the activity is finishing. The transformations run in order,
        // cropping to the view before rounding the corners by radius pixels.
        if (!activity.isFinishing) {
            Glide.with(activity)
                .asDrawable()
                .load(model)
                .apply(requestOptions)
                .sizeMultiplier(1.0f)
                .apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(radius)
                        )
                    )
                )
                .transition(
                    GenericTransitionOptions.with<Drawable>(R.anim.anim_fade_in)
                ).into(imageView)
        }
    }
}
