package tv.solrozo.components.ui.video.player

/**
 * Pairs a tag with its count; count is not range-checked.
 */
class MoreButtonClickEvent(val tag: String, val count: Int)
