package tv.solrozo.components.ui.video.player

/**
 * Pairs a tag with the pager position; no validation is applied.
 */
class WorkViewPagerSelectEvent(val tag: String, val position: Int)
