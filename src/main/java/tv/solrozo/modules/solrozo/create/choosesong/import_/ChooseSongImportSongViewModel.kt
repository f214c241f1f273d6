/*
 * Holds the import screen's loaded songs; an empty list means nothing is loaded yet.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.media.MediaFile

class ChooseSongImportSongViewModel : BaseViewModel<ChooseSongImportSongArguments>() {
    var songs = mutableListOf<MediaFile>()
}
