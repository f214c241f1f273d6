/*
 * Holds the crop range in seconds; an end of -1.0 means no range has been chosen yet.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BaseViewModel

class ChooseSongImportSongCropViewModel : BaseViewModel<ChooseSongImportSongCropArguments>() {
    var cropStart: Double = 0.0
    var cropEnd: Double = -1.0
}
