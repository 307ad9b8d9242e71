/*
 * Asks for confirmation before a photo is deleted. init wires the later and yes buttons to this
 * dialog's onTouch, which dismisses on either button and calls onDelete only for yes.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.DeletePhotoDialogBaseBinding
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.ui.BindingDialog
import com.mirorix.photoeditor.photolab.R

class DeleteConfirmDialog(context: Context, private val onDelete: () -> Unit) :
    BindingDialog<DeletePhotoDialogBaseBinding>(context, R.style.ThemeDialog), OnTouchListener {
    override fun getLayoutId() = R.layout.dialog_delete_photo

    init {
        TouchListenerUtil.setTouchListener(binding.tvLater, this)
        TouchListenerUtil.setTouchListener(binding.tvYes, this)
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            // Later closes without calling onDelete.
            R.id.tv_later -> dismiss()
            // Dismiss comes before onDelete, so the callback runs with the dialog already closing.
            R.id.tv_yes -> {
                dismiss()
                onDelete()
            }
        }
    }
}
