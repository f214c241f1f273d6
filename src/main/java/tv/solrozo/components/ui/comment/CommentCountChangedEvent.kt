package tv.solrozo.components.ui.comment

/**
 * Posted on the EventBus when the comment count of a work changes.
 */
class CommentCountChangedEvent(val workId: Int, val count: Int)
