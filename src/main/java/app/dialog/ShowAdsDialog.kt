package app.dialog

import android.content.Context
import android.view.ViewGroup
import app.databinding.ShowAdsDialogBaseBinding
import app.ui.BindingDialog
import com.mirorix.photoeditor.photolab.R

class ShowAdsDialog(context: Context) : BindingDialog<ShowAdsDialogBaseBinding>(context, R.style.ThemeDialogExit) {
    override fun getLayoutId() = R.layout.dialog_show_ads

    init {
        val window = this.window
        if (window != null) {
            // Covers the whole screen. It cannot be cancelled, so the caller must dismiss it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
