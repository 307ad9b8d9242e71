package app.image

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import bitmap.CenterCrop
import bitmap.DownsampleStrategy
import bitmap.RoundedCorners
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import request.RequestOptions
import app.transform.MultiTransformation
import transition.ViewAnimationFactory

object ImageLoader {
    fun loadImage(
        activity: Activity,
        imageView: ImageView,
        url: String = "",
        resId: Int = 0,
        radius: Int = 20,
    ) {
        // A non-empty url takes precedence over resId.
        val padding = resId
        val requestOptions: RequestOptions = RequestOptions()
            .j(R.drawable.img_loading_error)
            .f(R.drawable.img_loading_error)
            .e(R.drawable.img_loading_error)
            .s(DownsampleStrategy.c, CenterCrop())

        val model = if (url.isEmpty()) {
            padding
        } else {
            url
        }

        // No request is made once the activity is finishing.
        if (!activity.isFinishing) {
            Glide.c(activity)
                .b(activity)
                .l()
                .D(model)
                .a(requestOptions)
                .F(1.0f)
                .a(
                    RequestOptions().q(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(radius)
                        ), true
                    )
                )
                .G(
                    GenericTransitionOptions<Drawable>().apply {
                        // The image fades in using anim_fade_in.
                        this.q = ViewAnimationFactory(R.anim.anim_fade_in)
                    }
                ).A(imageView)
        }
    }
}
