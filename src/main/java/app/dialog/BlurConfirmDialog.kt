/*
 * Two-button confirmation dialog that hands the choice back through callbacks. Both buttons are
 * routed to one onTouch, which tells them apart by view id.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.BlurConfirmDialogBaseBinding
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.ui.BindingDialog
import com.mirorix.photoeditor.photolab.R

class BlurConfirmDialog(
    context: Context,
    private val onCancel: () -> Unit,
    private val onYes: () -> Unit
) : BindingDialog<BlurConfirmDialogBaseBinding>(context, R.style.ThemeDialog), OnTouchListener {

    override fun getLayoutId() = R.layout.dialog_confirm_blur

    init {
        TouchListenerUtil.setTouchListener(binding.tvCancel, this)
        TouchListenerUtil.setTouchListener(binding.tvYes, this)
    }

    /**
     * Each branch dismisses the dialog first and only then runs its callback.
     */
    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
                onCancel()
            }
            R.id.tv_yes -> {
                dismiss()
                onYes()
            }
        }
    }
}
