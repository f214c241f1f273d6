package tv.solrozo.modules.solrozo.create.chooselyrics

/**
 * Carries the temporary lyrics file path and edit flag returned from the lyrics editor.
 */
class EditLyricsEvent(val tempLyricsPath: String, val isEdit: Boolean)
