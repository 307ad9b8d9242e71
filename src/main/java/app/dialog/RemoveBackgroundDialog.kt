/*
 * Progress dialog for background removal that can turn into an error message. It opens with a
 * spinner and a hidden OK button, and it cannot be cancelled. showError swaps in the error text,
 * shows OK and hides the spinner. OK dismisses the dialog and then calls onConfirm, so until
 * showError runs, the caller must dismiss it.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.AbstractErrorBinding
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.ui.BindingDialog
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R

class RemoveBackgroundDialog(context: Context, private val onConfirm: () -> Unit) :
    BindingDialog<AbstractErrorBinding>(context, R.style.ThemeDialog), OnTouchListener {
    override fun getLayoutId() = R.layout.dialog_remove_background_image

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvContent.text = this.context.resources.getString(R.string.text_remove_background_image)
        ViewUtils.makeGone(binding.tvOk)
        ViewUtils.makeVisible(binding.progressBar)
        ViewUtils.resizeView(binding.ivError, 128)
        // The listener is attached now, but OK can only be touched after showError makes it
        // visible.
        TouchListenerUtil.setTouchListener(binding.tvOk, this)
    }

    fun showError() {
        binding.tvContent.text = context.resources.getString(R.string.text_remove_background_image_error)
        ViewUtils.makeVisible(binding.tvOk)
        ViewUtils.makeGone(binding.progressBar)
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.tv_ok -> {
                dismiss()
                onConfirm()
            }
        }
    }
}
