/*
 * Shows a progress dialog with no title and a transparent window background, using
 * fragment_progress_dialog as its content. onCreateView supplies that layout, and onCreateDialog
 * sets up the window, the cancel behaviour and the key handling.
 */
package com.mirorix.photoeditor.photolab.ui.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.mirorix.photoeditor.photolab.R
import app.fragments.listeners.BackKeyListener

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment places the returned root view into the
        // dialog itself.
        val viewDataBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.fragment_progress_dialog,
                container,
                false
            )
        return viewDataBinding.root
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        val window = dialog.window
        // requestFeature must run before the dialog's content is set, which is why it is done here
        // while the dialog is still bare.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Set not to cancel on its own or on a touch outside the window.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Key events, including the back key, go to BackKeyListener.INSTANCE.
        dialog.setOnKeyListener(BackKeyListener.INSTANCE)
        return dialog
    }
}
