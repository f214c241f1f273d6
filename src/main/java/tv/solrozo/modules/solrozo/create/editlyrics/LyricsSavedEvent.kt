/*
 * Event that carries a string path for saved lyrics to its receivers.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

class LyricsSavedEvent(
    val searchLyricsPath: String
)
