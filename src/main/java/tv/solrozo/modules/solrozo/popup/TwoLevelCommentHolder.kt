/*
 * Holds the views of one reply row, looked up once from its layout binding so the adapter can bind
 * them on each reuse. Compared with the top-level row it adds replyUserNameImage and
 * replyUserNameText, which the adapter shows together only for a reply to another user. Its
 * userNameContainer width is then split between the sender and receiver names. Here
 * expandContainer is the load-more control, which the adapter shows only on the last reply of a
 * group.
 */
package tv.solrozo.modules.solrozo.popup

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.components.databinding.ComponentsPopupCommentTwoLevelItemBinding

/**
 * 二级评论列表的 ViewHolder。
 * 绑定二级评论布局（回复评论：用户名、文本、点赞、回复关系标识等）的 UI 组件。
 */
class TwoLevelCommentHolder(binding: ComponentsPopupCommentTwoLevelItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /** 用户头像 ImageView，圆形裁剪 */
    val userIconImage: AppCompatImageView = binding.userIconImageButton.apply {
        // Clipped once at construction, as in the top-level holder, so rebinding a recycled reply
        // row does not repeat it.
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

    /** 加载更多回复的容器 */
    val expandContainer: LinearLayout = binding.expandContainer

    /** 作者标识图标 */
    val authorBadge: AppCompatImageView = binding.authorImageView

    /** 用户名容器（含用户名、回复标识和回复用户名） */
    val userNameContainer: LinearLayout = binding.userNameContainer

    /** 被回复用户的用户名文本 */
    val replyUserNameText: AppCompatTextView = binding.replyUserNameTextView

    /** "回复"标识图标，连接发送者和接收者 */
    val replyUserNameImage: AppCompatImageView = binding.replyUserNameImageView

    /** 评论内容容器，用于整体点击事件 */
    val contentContainer: ConstraintLayout = binding.contentContainer

    /** VIP 身份标识图标 */
    val vipBadge: AppCompatImageView = binding.vipImageView
}
