/*
 * Wraps one read-only string; as a plain class, two instances with equal strings are still
 * unequal.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

class SearchLyricsPath(
    val searchLyricsPath: String,
)
