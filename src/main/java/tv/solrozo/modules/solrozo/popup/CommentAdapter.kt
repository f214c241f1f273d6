/*
 * Drives a RecyclerView of comments in which replies sit in the same flat commentList as top-level
 * comments, and each CommentItem's isSubComment flag picks the one-level or two-level holder.
 * getItemViewType chooses the layout and onCreateViewHolder inflates it. onBindViewHolder fills in
 * text, badges and the avatar, posts a name-width calculation (updateMaxWidth or updateWidth), and
 * registers click listeners through setItemEvent. Every user action reaches popupView as a list
 * position, so popupView owns the data changes that follow. currentUserId is shared state read on
 * each bind, so after changing it or commentList the caller must notify the adapter for rows to
 * redraw.
 */
package tv.solrozo.modules.solrozo.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import emoticon.EmoticonSpanner
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import tv.solrozo.base.BaseApplication
import tv.solrozo.components.R
import tv.solrozo.components.databinding.ComponentsPopupCommentEmptyItemBinding
import tv.solrozo.components.databinding.ComponentsPopupCommentOneLevelItemBinding
import tv.solrozo.components.databinding.ComponentsPopupCommentTwoLevelItemBinding
import tv.solrozo.components.ui.comment.CommentItem
import tv.solrozo.components.ui.comment.CommentPopupView
import tv.solrozo.components.ui.comment.CommentResponseItem
import tv.solrozo.components.utils.formatCount
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.utils.onClick

/**
 * 评论弹窗适配器，管理一级/二级/空状态三类列表项。
 *
 * 负责根据评论数据绑定视图，处理点赞、回复、删除、展开子评论、
 * 点击用户信息等交互事件，并委托给 [CommentPopupView] 执行具体业务逻辑。
 *
 * @param popupView 评论弹窗视图，用于回调用户操作
 * @param commentList 评论数据列表
 */
class CommentAdapter(
    private val popupView: CommentPopupView,
    val commentList: ArrayList<CommentItem> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 与评论用户 ID 相同时显示作者标识 */
    var currentUserId: Int? = null

    // --- 视图类型常量 ---

    companion object {
        /** 一级评论类型 */
        private const val TYPE_ONE_LEVEL = 0

        /** 二级评论类型 */
        private const val TYPE_TWO_LEVEL = 1

        /** 空状态类型 */
        private const val TYPE_EMPTY = 2
    }

    // --- 计算后的像素偏移值 ---

    /** 作者标识占用宽度（34dp，像素） */
    private val authorMaxIndent: Int = DisplayUtils.dpToPx(BaseApplication.instance, 34f)

    /** 回复箭头占用宽度（22dp，像素） */
    private val replyArrowMaxIndent: Int = DisplayUtils.dpToPx(BaseApplication.instance, 22f)

    /** VIP 标识占用宽度（36dp，像素） */
    private val userNameVipMaxIndent: Int = DisplayUtils.dpToPx(BaseApplication.instance, 36f)

    // --- RecyclerView.Adapter 重写 ---

    /**
     * 返回列表项总数。
     */
    override fun getItemCount(): Int {
        // Replies count as rows too, because they are stored flat beside top-level comments.
        // Changing the public commentList without a notify call leaves this count and the drawn
        // rows out of step.
        return commentList.size
    }

    /**
     * 根据位置返回对应的视图类型。
     *
     * @param position 列表位置
     * @return 视图类型常量
     */
    override fun getItemViewType(position: Int): Int {
        // elementAtOrNull returns null instead of throwing when position lies outside commentList,
        // and only that null maps to the empty layout.
        val commentItem = commentList.elementAtOrNull(position)

        return when {
            // 空评论类型
            commentItem == null -> TYPE_EMPTY

            // 二级评论类型
            commentItem.isSubComment -> TYPE_TWO_LEVEL

            // 一级评论类型
            else -> TYPE_ONE_LEVEL
        }
    }

    /**
     * 创建 ViewHolder，根据视图类型加载对应布局。
     *
     * @param parent 父容器视图组
     * @param viewType 视图类型
     * @return 对应类型的 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than the two comment types, TYPE_EMPTY included, falls through to the
        // empty layout. attachToParent is false because RecyclerView adds the view itself.
        return when (viewType) {
            // 一级评论布局
            TYPE_ONE_LEVEL -> {
                val binding = ComponentsPopupCommentOneLevelItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                OneLevelCommentHolder(binding)
            }

            // 二级评论布局
            TYPE_TWO_LEVEL -> {
                val binding = ComponentsPopupCommentTwoLevelItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                TwoLevelCommentHolder(binding)
            }

            // 空状态布局
            else -> {
                val binding = ComponentsPopupCommentEmptyItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                EmptyCommentHolder(binding)
            }
        }
    }

    /**
     * 绑定 ViewHolder 数据，设置头像、昵称、内容、点赞状态、
     * 回复标识、VIP 标识等视图属性，并注册各交互事件的点击监听。
     *
     * @param holder ViewHolder 实例
     * @param position 列表位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexing throws for a position outside the list. An EmptyCommentHolder matches neither
        // branch below, so it gets no binding.
        val commentItem = commentList[position]

        // ==================== 设置评论数据 ====================

        val commentItemData = commentItem.item
        // While currentUserId is null, no row shows the author badge. With currentUserId 7, only
        // rows whose user_id is 7 show it.
        val isCommentUser = currentUserId != null && commentItemData.user_id == currentUserId

        // ==================== 一级评论赋值 ====================

        if (holder is OneLevelCommentHolder) {
            // 设置用户昵称文本
            holder.userNameText.text = commentItemData.user_name

            // 设置评论文本内容
            holder.commentText.text = EmoticonSpanner.toSpannable(
                holder.itemView.context,
                commentItemData.comment_text
            )

            // 设置点赞选中状态
            holder.likeIcon.isSelected = commentItemData.like

            // 设置点赞数量文本
            holder.likeCountText.text = formatCount(commentItemData.like_amount)

            // 设置作者标识可见性
            holder.authorBadge.isVisible = isCommentUser

            // 设置删除按钮可见性
            holder.deleteText.isVisible = commentItemData.can_delete

            // 设置评论时间文本
            holder.commentTimeText.text = formatCommentTime(commentItemData.comment_time)

            // 设置 VIP 标识可见性
            holder.vipBadge.isVisible = commentItemData.is_vip

            // 加载用户头像图片
            holder.itemView.getRequestManager().load(commentItemData.user_image)
                .placeholder(R.drawable.components_default_icon)
                .centerCrop()
                .into(holder.userIconImage)

            // 设置展开子评论容器可见性（有子评论且未展开时显示）
            if (commentItemData.construction == null
                || commentItemData.construction?.list?.isEmpty() == true
                || commentItem.expanded) {
                // Hidden when there is no construction, when its list is empty, or when the item
                // is already expanded. It is set in both branches because a recycled holder keeps
                // the visibility of the previous item.
                holder.expandContainer.isVisible = false
            } else {
                holder.expandContainer.isVisible = true
            }

            // 注册评论内容点击事件（点击回复）
            holder.contentContainer.onClick { onContentClick(holder, position) }

            // 延迟设置用户名最大宽度
            holder.userNameContainer.post {
                // Posted so that the container's width is read after layout, since on a first bind
                // it can still be 0. The limit subtracts only the badge widths shown for this row.
                updateMaxWidth(commentItemData, holder, isCommentUser)
            }

            // 注册其余交互事件
            holder.setItemEvent(holder, position, commentItem)
        }

        // ==================== 二级评论赋值 ====================
        else if (holder is TwoLevelCommentHolder) {
            // 设置用户昵称文本
            holder.userNameText.text = commentItemData.user_name

            // 设置评论文本内容
            holder.commentText.text = EmoticonSpanner.toSpannable(
                holder.itemView.context,
                commentItemData.comment_text
            )

            // 设置点赞选中状态
            holder.likeIcon.isSelected = commentItemData.like

            // 设置点赞数量文本
            holder.likeCountText.text = formatCount(commentItemData.like_amount)

            // 设置作者标识可见性
            holder.authorBadge.isVisible = isCommentUser

            // 设置删除按钮可见性
            holder.deleteText.isVisible = commentItemData.can_delete

            // 设置评论时间文本
            holder.commentTimeText.text = formatCommentTime(commentItemData.comment_time)

            // 设置 VIP 标识可见性
            holder.vipBadge.isVisible = commentItemData.is_vip

            // 加载用户头像图片
            holder.itemView.getRequestManager().load(commentItemData.user_image)
                .placeholder(R.drawable.components_default_icon)
                .centerCrop()
                .into(holder.userIconImage)

            // 设置加载更多子评论容器可见性（最后一条子评论且可加载更多时显示）
            if (commentItem.isSubCommentLastPosition && commentItem.isLoadMore) {
                // Shown only on a reply that is marked as the last of its group and can still load
                // more. The else branch clears it when a recycled holder moves to another reply.
                holder.expandContainer.isVisible = true
            } else {
                holder.expandContainer.isVisible = false
            }

            // 设置回复文本可见性和内容（是否为对其他用户的回复）
            if (commentItemData.is_reply) {
                // The arrow and the receiver name appear together, so the name line reads sender,
                // arrow, receiver. Both are hidden again for a plain reply so that a recycled
                // holder drops an old receiver.
                holder.replyUserNameImage.isVisible = true
                holder.replyUserNameText.isVisible = true
                holder.replyUserNameText.text = commentItemData.receive_user_name
            } else {
                holder.replyUserNameImage.isVisible = false
                holder.replyUserNameText.isVisible = false
            }

            // 计算布局宽度缩进值
            val authorIndent = if (isCommentUser) authorMaxIndent else 0
            // Each indent is the badge width when that badge is visible on this row and 0
            // otherwise, matching the visibility set above.
            val vipIndent = if (commentItemData.is_vip) userNameVipMaxIndent else 0

            // 延迟设置用户名最大宽度
            holder.userNameContainer.post {
                // Posted for the same reason as in the one-level branch: userNameContainer.width
                // only holds a real value once layout has run.
                updateWidth(commentItemData, holder, authorIndent, vipIndent)
            }

            // 注册评论内容点击事件（点击回复）
            holder.contentContainer.onClick { onContentClick(holder, position) }

            // 注册其余交互事件
            holder.setItemEvent(holder, position, commentItem)
        }
    }

    /**
     * 评论内容点击事件处理，触发回复。
     *
     * @param holder ViewHolder 实例
     * @param position 列表位置
     */
    private fun onContentClick(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OneLevelCommentHolder) { // 一级评论类型
            // Both holder types forward their own commentText view with the position, so popupView
            // receives the tapped row's text view. Any other holder type is ignored.
            popupView.replyToComment(position, holder.commentText)
        } else if (holder is TwoLevelCommentHolder) { // 二级评论类型
            popupView.replyToComment(position, holder.commentText)
        }
    }

    // --- 一级评论交互事件 ---

    /**
     * 注册一级评论的所有交互事件。
     *
     * @param holder 一级评论 ViewHolder
     * @param position 列表位置
     * @param commentItem 评论数据项
     */
    private fun OneLevelCommentHolder.setItemEvent(
        holder: OneLevelCommentHolder,
        position: Int,
        commentItem: CommentItem
    ) {
        // Listeners are replaced on each bind, so a recycled holder reports the position and
        // commentItem it was last bound to. The like icon and the like count both send
        // onLikeClick, giving two tap targets for one action.
        with(holder) {
            likeIcon.onClick {
                popupView.onLikeClick(position)
            }

            likeCountText.onClick {
                popupView.onLikeClick(position)
            }

            deleteText.onClick {
                popupView.onDeleteClick(position)
            }

            replyText.onClick {
                popupView.replyToComment(position, commentText)
            }

            expandContainer.onClick {
                popupView.expandSubComments(position)
            }

            userIconImage.onClick {
                // Reads the commentItem captured when the listeners were set, so the user passed
                // on is the one shown at that bind.
                val commentItemData = commentItem.item

                popupView.openUserInfo(
                    commentItemData.user_id,
                    commentItemData.user_name,
                    commentItemData.user_image
                )
            }
        }
    }

    // --- 二级评论交互事件 ---

    /**
     * 注册二级评论的所有交互事件。
     *
     * @param holder 二级评论 ViewHolder
     * @param position 列表位置
     * @param commentItem 评论数据项
     */
    private fun TwoLevelCommentHolder.setItemEvent(
        holder: TwoLevelCommentHolder,
        position: Int,
        commentItem: CommentItem
    ) {
        with(holder) {
            likeIcon.onClick {
                popupView.onLikeClick(position)
            }

            likeCountText.onClick {
                popupView.onLikeClick(position)
            }

            deleteText.onClick {
                popupView.onDeleteClick(position)
            }

            replyText.onClick {
                popupView.replyToComment(position, commentText)
            }

            expandContainer.onClick {
                // Unlike the top-level row, which calls expandSubComments, this container is the
                // load-more control shown only on the last reply, so it calls expandTwoLevel.
                popupView.expandTwoLevel(position)
            }

            userIconImage.onClick {
                val commentItemData = commentItem.item

                popupView.openUserInfo(
                    commentItemData.user_id,
                    commentItemData.user_name,
                    commentItemData.user_image
                )
            }
        }
    }

    // --- 工具方法 ---

    /**
     * 格式化评论时间为 "MM-dd" 格式。
     *
     * @param commentTime 评论时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    fun formatCommentTime(commentTime: Long): String {
        return try {
            // A new SimpleDateFormat is built per call rather than sharing one instance, which
            // that class does not support across threads. Date reads the value as milliseconds
            // since the epoch, and the pattern drops the year: in UTC, 0 gives 01-01 and
            // 86,400,000 gives 01-02. A RuntimeException yields an empty string.
            SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(commentTime))
        } catch (_: RuntimeException) {
            ""
        }
    }

    // --- 最大宽度计算 ---

    /**
     * 计算并更新一级评论用户名的最大宽度。
     *
     * @param commentData 评论数据
     * @param holder 一级评论 ViewHolder
     * @param isCurrentUser 是否显示作者标识
     */
    private fun updateMaxWidth(
        commentData: CommentResponseItem,
        holder: OneLevelCommentHolder,
        isCurrentUser: Boolean
    ) {
        // With a 600 px container, and with dpToPx giving 68 px for the author badge and 72 px for
        // VIP, a VIP non-author gets 600 − 72 = 528 px, a VIP author gets 460 px, and a plain user
        // keeps all 600 px.
        val vipMaxIndent = if (commentData.is_vip) userNameVipMaxIndent else 0
        val commentAuthorMaxIndent = if (isCurrentUser) authorMaxIndent else 0
        val userNameMaxIndent = vipMaxIndent + commentAuthorMaxIndent

        holder.userNameContainer.let { userNameContainer ->
            val userNameContainerMaxWidth = userNameContainer.width - userNameMaxIndent
            // The cap keeps a long nickname from taking the space the badges need.
            holder.userNameText.maxWidth = userNameContainerMaxWidth
        }
    }

    /**
     * 计算并更新二级评论用户名的最大宽度。
     *
     * @param commentData 评论数据
     * @param holder 二级评论 ViewHolder
     * @param authorIndent 作者标识缩进值（像素）
     * @param vipIndent VIP 标识缩进值（像素）
     */
    private fun updateWidth(
        commentData: CommentResponseItem,
        holder: TwoLevelCommentHolder,
        authorIndent: Int,
        vipIndent: Int
    ) {
        holder.userNameContainer.let { userNameContainer ->
            if (commentData.is_reply) { // 用户评论是否"回复"
                // 计算用户容器最大宽度（包含箭头标识 + (用户名 + 回复用户名)）
                val userNameContainerMaxWidth =
                    userNameContainer.width - replyArrowMaxIndent - authorIndent - vipIndent

                // 用户名占剩余宽度的 1/2
                val userNameMaxWidth = userNameContainerMaxWidth / 2

                // Continuing that example with a 44 px arrow, a VIP author's reply leaves 600 − 44
                // − 68 − 72 = 416 px, and the sender name gets 416 / 2 = 208 px. Integer division
                // rounds odd totals down, and the other half is left for receive_user_name.
                holder.userNameText.maxWidth = userNameMaxWidth
            } else {
                // 计算用户容器最大宽度（包含 (用户名)）
                val userNameContainerMaxWidth = userNameContainer.width - authorIndent - vipIndent

                // 用户名占比 1/1
                // Without a reply, the name may use everything that remains: 600 − 68 − 72 = 460
                // px in the same example.
                holder.userNameText.maxWidth = userNameContainerMaxWidth
            }
        }
    }
}
