package tv.solrozo.modules.solrozo.create.editlyrics

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

class EditLyricsViewModel : BaseViewModel<EditLyricsArguments>() {
    /**
     * Set in the presenter's onCreate from the choose-lyrics scope.
     */
    lateinit var draftScope: MVDraftScopedData

    /**
     * 歌曲时长（毫秒）；startTime/endTime 为当前试听的区间，endTime 等于 duration 时不限制
     */
    var duration: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0

    val seekPosition: Long
        get() = startTime

    val lyrics = MutableLiveData<MutableList<LyricModel>>()
    val progress = MutableLiveData<Long>()
    val playing = MutableLiveData<Boolean>()
    val freeCount = MutableLiveData<Int>()
    val transferDiamondResponse = MutableLiveData<RecognitionTransferDiamondResponse>()

    /**
     * 空歌词行显示的文字
     */
    val placeholder = "点击编辑歌词"

    /**
     * 搜索到的歌词文件，下次加载时读取
     */
    var pendingLyricsPath = ""
    var taskId = ""
    var isDirty = false
}
