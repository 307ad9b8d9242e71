package app.dialog

import android.content.Context
import app.databinding.ShowAdsDialogBaseBinding
import app.ui.BindingDialog
import com.mirorix.photoeditor.photolab.R

class ShowAdsDialog(context: Context) : BindingDialog<ShowAdsDialogBaseBinding>(context, R.style.ThemeDialogExit) {
    override fun getLayoutId() = R.layout.dialog_show_ads

    init {
        val window = this.window
        if (window != null) {
            // -1 by -1 is MATCH_PARENT in both directions, covering the whole screen. It cannot be
            // cancelled, so the caller must dismiss it.
            window.setLayout(-1, -1)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
