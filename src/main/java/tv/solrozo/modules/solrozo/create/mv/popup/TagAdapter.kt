package tv.solrozo.modules.solrozo.create.mv.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateItemTagBinding

/**
 * 一键填充弹窗里的风格标签；selectedIndex 那一个高亮，-1 时都不选
 */
class TagAdapter : BaseQuickAdapter<AutoFillStyle, QuickViewBindingHolder<SolrozoCreateItemTagBinding>>() {
    var selectedIndex = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewBindingHolder<SolrozoCreateItemTagBinding> {
        return QuickViewBindingHolder(SolrozoCreateItemTagBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: QuickViewBindingHolder<SolrozoCreateItemTagBinding>, position: Int, item: AutoFillStyle?) {
        if (item == null) {
            return
        }
        holder.binding.label.text = item.label
        // Recycled rows keep the previous style, so both states are set.
        holder.binding.label.isSelected = position == selectedIndex
        holder.binding.label.setTextColor(if (position == selectedIndex) Color.WHITE else Color.parseColor("#8FFFFFFF"))
    }

    fun setOnTagSelected(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        setOnItemClickListener { adapter, view, position -> listener(adapter, view, position) }
    }
}
