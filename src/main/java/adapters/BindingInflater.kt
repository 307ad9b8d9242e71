/*
 * Wraps DataBindingUtil.inflate in a static call that Java code can make as
 * BindingInflater.inflate. It builds the LayoutInflater from the given context and returns the
 * layout's binding.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a list row's layout through data binding. */
object BindingInflater {
    @JvmStatic
    fun inflate(context: Context?, layoutId: Int, parent: ViewGroup, attachToParent: Boolean): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, attachToParent)
}
