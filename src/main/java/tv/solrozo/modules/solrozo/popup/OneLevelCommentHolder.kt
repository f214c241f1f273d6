/*
 * Holds the views of one top-level comment row, looked up once from the layout binding so that
 * each bind in the adapter reads them as fields on every reuse. The adapter sets text, badge
 * visibility and listeners on these views, posts a name-width update against userNameContainer,
 * and treats expandContainer as the control that reveals replies.
 */
package tv.solrozo.modules.solrozo.popup

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.components.databinding.ComponentsPopupCommentOneLevelItemBinding

/**
 * 一级评论列表的 ViewHolder。
 * 绑定一级评论布局（主评论：用户名、文本、点赞、回复、删除等）的 UI 组件。
 */
class OneLevelCommentHolder(binding: ComponentsPopupCommentOneLevelItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /** 用户头像 ImageView，圆形裁剪 */
    val userIconImage: AppCompatImageView = binding.userIconImageButton.apply {
        // Clipped here, when the holder is created, so the clip is applied once per holder and not
        // on each rebind.
        ViewUtils.clipCircle(this)
    }

    /** 用户昵称文本 */
    val userNameText: AppCompatTextView = binding.userNameTextView

    /** 评论文本 */
    val commentText: AppCompatTextView = binding.userCommentTextView

    /** 点赞图标，支持选中状态切换 */
    val likeIcon: AppCompatImageView = binding.likeImageView

    /** 点赞数量文本 */
    val likeCountText: AppCompatTextView = binding.likeNumTextView

    /** 评论时间文本 */
    val commentTimeText: AppCompatTextView = binding.userCommentTimeTextView

    /** 回复按钮文本 */
    val replyText: AppCompatTextView = binding.replyTextView

    /** 删除按钮文本 */
    val deleteText: AppCompatTextView = binding.deleteTextView

    /** 展开更多回复的容器 */
    val expandContainer: LinearLayout = binding.expandContainer

    /** 作者标识图标 */
    val authorBadge: AppCompatImageView = binding.authorImageView

    /** 用户名容器（含用户名和徽标） */
    val userNameContainer: LinearLayout = binding.userNameContainer

    /** 评论内容容器，用于整体点击事件 */
    val contentContainer: ConstraintLayout = binding.contentContainer

    /** VIP 身份标识图标 */
    val vipBadge: AppCompatImageView = binding.vipImageView
}
