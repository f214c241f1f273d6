/*
 * Holds the chosen crop range in seconds, with end at -1.0 until it is set.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BaseViewModel

class ChooseSongImportVideoCropViewModel : BaseViewModel<ChooseSongImportVideoCropArguments>() {

    var startSeconds = 0.0
    var endSeconds = -1.0
}
