/*
 * Bottom-anchored exit dialog that shows either a native ad or a fallback image, and calls onExit
 * only when the exit button is touched. Construction sets up the window, loads the image, may
 * request a native ad, and registers an ExitAdListener in the shared AdHolder, which either fills
 * the ad slot or shows the image. On detach, the shared ad is destroyed and that listener is
 * released, so the holder keeps no reference to a closed dialog.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdHolder
import app.ads.NativeAdLoadedListener
import app.databinding.ExitDialogBindingBase
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.ui.BindingDialog
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions

class ExitDialog(context: Context, private val onExit: () -> Unit) :
    BindingDialog<ExitDialogBindingBase>(context, R.style.ThemeDialogExit), OnTouchListener {

    override fun getLayoutId() = R.layout.dialog_exit_app

    init {
        val window = this.window
        if (window != null) {
            // A full-width panel anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        // The back button and touches outside the dialog close it without calling onExit.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        Glide.with(this.context).load(R.drawable.img_exit_app).into(binding.ivExit)

        fun loadNativeAd() {
            val dialogContext = this.context
            if (!AdHolder.bannerLoaded) {
                val builder = AdLoader.Builder(dialogContext, dialogContext.resources.getString(R.string.id_admob_native))
                builder.forNativeAd(NativeAdLoadedListener())
                val adLoader = builder.withAdListener(AdEventListener()).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                adLoader?.loadAd(AdRequest.Builder().build())
            }
        }

        loadNativeAd()

        // This is registered after the request is issued. The ExitAdListener holds this dialog so
        // that it can reach its binding.
        AdHolder.nativeListener = ExitAdListener(this)
        ViewUtils.resizeView(binding.ivExit, 1000, 600)
        TouchListenerUtil.setTouchListener(binding.tvExit, this)
        TouchListenerUtil.setTouchListener(binding.tvCancel, this)
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            // Only the exit button runs onExit. Cancel, like back and outside touches, just
            // dismisses.
            R.id.tv_exit -> {
                dismiss()
                onExit()
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        // The shared native ad is destroyed whenever this dialog leaves the window, whether by
        // exit or cancel, and the holder lets go of this dialog's listener.
        AdHolder.nativeAd?.destroy()
        if (AdHolder.nativeListener is ExitAdListener) AdHolder.nativeListener = null
        super.onDetachedFromWindow()
    }
}
