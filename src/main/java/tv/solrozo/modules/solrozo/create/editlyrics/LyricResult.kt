package tv.solrozo.modules.solrozo.create.editlyrics

/**
 * Holds one lyric with its order and synced flag.
 */
class LyricResult(
    val lyric: String,
    val order: Int,
    val synced: Boolean
)
