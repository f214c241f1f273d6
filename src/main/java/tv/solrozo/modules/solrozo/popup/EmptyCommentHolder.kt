package tv.solrozo.modules.solrozo.popup

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.databinding.ComponentsPopupCommentEmptyItemBinding

/**
 * 空评论占位的 ViewHolder。
 * 仅绑定空状态 XML 布局，无额外功能。
 */
class EmptyCommentHolder(
    binding: ComponentsPopupCommentEmptyItemBinding
) : RecyclerView.ViewHolder(binding.root)
