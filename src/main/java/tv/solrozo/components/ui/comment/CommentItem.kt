/*
 * Serializable comment entry wrapping a response item, with mutable flags for expansion, last
 * sub-comment position and load-more state.
 */
package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentItem(
    var expanded: Boolean,
    val isSubComment: Boolean,
    var isSubCommentLastPosition: Boolean = false,
    val requestSeq: String? = null,
    val item: CommentResponseItem,
) : BaseModel() {
    // 2 for sub-comments, 1 for top-level comments
    val commentType: Int = if (isSubComment) 2 else 1
    /**
     * Neither flag is a constructor parameter, so every instance starts as not loading, with
     * load-more on.
     */
    var isLoadingMore: Boolean = false
    var isLoadMore: Boolean = true
}
