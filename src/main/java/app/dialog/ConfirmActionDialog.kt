/*
 * Shows one of two confirmation prompts, chosen by mode, and runs onConfirm only when the
 * confirming button is touched. getLayoutId picks the layout, init wires that layout's two buttons
 * to this dialog through setupButtons, and onTouch dispatches on mode and then on view id. Every
 * handled touch dismisses the dialog before any callback runs.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.LeaveDialogBaseBinding
import app.databinding.ConfirmDialogBaseBinding
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.ui.BindingDialog
import com.mirorix.photoeditor.photolab.R

/**
 * mode 0 is the leave-editing prompt. Any other value is the reset prompt.
 */
class ConfirmActionDialog(
    context: Context,
    private val onConfirm: () -> Unit,
    private val mode: Int
) : BindingDialog<ViewDataBinding>(context, R.style.ThemeDialog), OnTouchListener {

    /**
     * This choice and setupButtons must agree. Otherwise the binding cast throws
     * ClassCastException.
     */
    override fun getLayoutId() = when (mode) {
        0 -> R.layout.dialog_continue_edit
        else -> R.layout.dialog_reset_image
    }

    init {
        setupButtons()
    }

    /**
     * Casts binding to the binding type for the mode on each use. For example, mode 0 uses
     * LeaveDialogBaseBinding, and mode 3 falls to else and uses ConfirmDialogBaseBinding.
     */
    fun setupButtons() {
        when (mode) {
            0 -> {
                TouchListenerUtil.setTouchListener((binding as LeaveDialogBaseBinding).tvLeave, this)
                TouchListenerUtil.setTouchListener((binding as LeaveDialogBaseBinding).tvContinue, this)
            }
            else -> {
                TouchListenerUtil.setTouchListener((binding as ConfirmDialogBaseBinding).cancelText, this)
                TouchListenerUtil.setTouchListener((binding as ConfirmDialogBaseBinding).yesText, this)
            }
        }
    }

    /**
     * Checks mode before the view id, so an id from the other layout is ignored. For example,
     * tv_yes does nothing in mode 0.
     */
    override fun onTouch(view: View, event: MotionEvent) {
        when (mode) {
            0 -> {
                when (view.id) {
                    // Continue only closes the dialog. onConfirm runs only for leave or yes.
                    R.id.tv_continue -> dismiss()
                    R.id.tv_leave -> {
                        dismiss()
                        onConfirm()
                    }
                }
            }
            else -> {
                when (view.id) {
                    R.id.tv_cancel -> dismiss()
                    R.id.tv_yes -> {
                        dismiss()
                        onConfirm()
                    }
                }
            }
        }
    }
}
