/*
 * A base holder that uses a data-binding layout's root as its item view.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
