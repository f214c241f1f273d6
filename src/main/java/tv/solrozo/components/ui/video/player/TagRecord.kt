package tv.solrozo.components.ui.video.player

/**
 * Pairs a tag with a count; no validation is applied.
 */
class TagRecord(val tag: String, val count: Int)
