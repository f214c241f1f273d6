package tv.solrozo.modules.solrozo.create.mv.share

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBanner
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.renderer.android.Recorder

/**
 * Holds the share screen's state; mvDraftScopedData is lateinit and must be assigned before
 * finishSubmit reads the draft.
 */
open class ShareGalleryViewModel : BaseViewModel<ShareGalleryArguments>() {

    var readyFlag = false

    var filePath: String? = null

    var exporting = false

    lateinit var mvDraftScopedData : MVDraftScopedData

    // 缩略图
    var thumbnail: Bitmap? = null

    // 渲染对象
    var recorder: Recorder? = null

    // 是否完成
    var finished: Boolean = false

    // 选中行
    var selectedPosition: Int? = null

    // 渲染结果
    var encodeParams: ShareMaterial? = null

    // 编码状态
    val encodingState = MutableLiveData(EncodingState.None)

    // 编码进度
    val progressLiveData = MutableLiveData((5..10).random())

    // VIP用户的提示
    val vipPromptEvent = LiveEvent<Any?>()

    // 打开非VIP分享提示
    val normalPromptEvent = LiveEvent<Any?>()

    // 公开还是仅自己可见
    var visible = true

    // 描述
    var description = ""

    // 分享渲染结果
    val exportResult = MutableLiveData<List<AdBanner>>()

}
