package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Subclasses supply layoutId; the dialog inflates it through data binding and shows it without a
 * title or a default background. The layout is inflated on first use of binding (at the latest when
 * the dialog is created), so a subclass's constructor values are set before getLayoutId() runs.
 */
abstract class BindingDialog<VB : ViewDataBinding>(
    context: Context,
    theme: Int,
) : Dialog(context, theme) {

    val binding: VB by lazy {
        DataBindingUtil.inflate<VB>(LayoutInflater.from(this.context), getLayoutId(), null, false)
            .also { setContentView(it.root) }
    }

    abstract fun getLayoutId(): Int

    init {
        // The title feature has to be requested before setContentView, since requesting a feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
    }
}
