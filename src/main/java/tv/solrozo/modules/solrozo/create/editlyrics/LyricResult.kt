package tv.solrozo.modules.solrozo.create.editlyrics

/**
 * Holds one edited lyric with its line position and whether it is inserted after that line.
 */
class LyricResult(
    val lyric: String,
    val position: Int,
    val insert: Boolean
)
