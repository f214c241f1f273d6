package tv.solrozo.components.ui.video.player

/**
 * Pairs a tag with the pager position; position is not range-checked.
 */
class MoreButtonClickEvent(val tag: String, val position: Int)
