package tv.solrozo.components.ui.video.player

/**
 * Pairs a tag with a count; no validation is applied.
 */
class WorkViewPagerSelectEvent(val tag: String, val count: Int)
