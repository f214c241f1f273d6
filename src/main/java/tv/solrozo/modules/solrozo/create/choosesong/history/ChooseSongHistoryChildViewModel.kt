/*
 * Holds the pending karaoke audio and its record file between the child presenter's startKaraoke
 * and tryStartMVWithKaraokeRecordFile.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import java.io.File
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

class ChooseSongHistoryChildViewModel : BaseViewModel<ChooseSongHistoryChildArguments>() {

    // 最近一次卡拉OK制作的文件。用来制作MV。
    var karaokeRecordFile: File? = null

    var karaokeAudio: MVAudio? = null
}
