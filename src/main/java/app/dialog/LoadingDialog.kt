/*
 * Blocking progress dialog. Back and outside touches are ignored, so the code that shows it must
 * also dismiss it.
 */
package app.dialog

import android.content.Context
import app.databinding.LoadingDialogBaseBinding
import app.ui.BindingDialog
import com.mirorix.photoeditor.photolab.R

class LoadingDialog(context: Context) : BindingDialog<LoadingDialogBaseBinding>(context, R.style.ThemeDialog) {
    override fun getLayoutId() = R.layout.dialog_loading_photo

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
