/*
 * Pairs a lyrics file path string with a boolean flag, both fixed once constructed.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

class TempLyricsInfo(
    val tempLyricsPath: String,
    val keepFile: Boolean,
)
