/*
 * Holds one lyric's text, index and timed flag, all read-only; as a plain class, instances compare
 * by identity.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

class LyricLine(
    val lyric: String,
    val index: Int,
    val timed: Boolean,
)
