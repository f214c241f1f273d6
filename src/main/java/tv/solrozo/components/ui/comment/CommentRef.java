/*
 * Immutable pair of commentId and userId; equals and hashCode are not overridden, so instances
 * compare by identity.
 */
package tv.solrozo.components.ui.comment;

/**
 * 标记一个唯一的评论
 */
public final class CommentRef {
    public final int commentId;
    public final int userId;

    public CommentRef(int commentId, int userId) {
        this.commentId = commentId;
        this.userId = userId;
    }
}
