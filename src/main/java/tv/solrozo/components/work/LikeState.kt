package tv.solrozo.components.work

/**
 * Whether the user likes a work, with the like count shown with it.
 */
data class LikeState(val like: Boolean, val likeCount: Int)
