/*
 * Holds a song's title and artist as two read-only, non-null strings.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

class SongInfo(
    val title: String,
    val artist: String
)
