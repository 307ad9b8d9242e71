package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Subclasses supply layoutId; the dialog inflates it through data binding and shows it without a
 * title or a default background.
 */
abstract class BindingDialog<VB : ViewDataBinding>(
    context: Context,
    theme: Int,
) : Dialog(context, theme) {

    private lateinit var binding: VB

    abstract val layoutId: Int

    init {
        // The title feature has to be requested before setContentView, since requesting a feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), layoutId, null, false)
        setContentView(binding.root)
    }

    fun getBinding(): VB {
        return binding
    }
}
