/*
 * Holds the text being edited; the presenter seeds it and each field edit replaces it.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.base.screen.BaseViewModel

class ModifyLyricsViewModel : BaseViewModel<ModifyLyricsArguments>() {
    var lyric = ""
}
