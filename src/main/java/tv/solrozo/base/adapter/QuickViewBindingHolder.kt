package tv.solrozo.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list item holder that keeps the item's view binding (for BaseQuickAdapter lists).
 */
class QuickViewBindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
