package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.media.MediaFile

/**
 * A non-empty videoList makes the presenter's load return it without reloading.
 */
class ChooseSongImportVideoViewModel : BaseViewModel<ChooseSongImportVideoArguments>() {
    // 本地媒体文件列表
    var videoList = arrayListOf<MediaFile>()
}
