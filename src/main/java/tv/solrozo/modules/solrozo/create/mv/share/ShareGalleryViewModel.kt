/*
 * Holds the share gallery screen's export and publish state: LiveData the UI observes for encoding
 * state, progress, banners and one-shot prompt events, plus plain fields the presenter fills in.
 * Progress starts at a random 5 to 10 before ProgressCollector raises it into 80 to 100.
 * onUploadVideoCompleted sets encodedVideo, which finishSubmit requires.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBanner
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.renderer.android.Recorder

open class ShareGalleryViewModel : BaseViewModel<ShareGalleryArguments>() {

    var isPrivate = false

    var logoPath: String? = null

    var exporting = false

    /**
     * Must be assigned before finishSubmit reads the draft, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mvDraftScopedData : MVDraftScopedData

    // 缩略图
    var thumbnail: Bitmap? = null

    // 渲染对象
    var recorder: Recorder? = null

    // 是否完成
    var finished: Boolean = false

    // 发布后的作品 id
    var publishedWorkId: Int? = null

    // 渲染结果
    var encodedVideo: ShareMaterial? = null

    // 编码状态
    val encodingState = MutableLiveData(EncodingState.None)

    // 编码进度
    val progressLiveData = MutableLiveData((5..10).random())

    // VIP用户的提示
    val vipPromptEvent = LiveEvent<Any?>()

    // 打开非VIP分享提示
    val normalPromptEvent = LiveEvent<Any?>()

    // 是否允许做同款
    var allowCopy = true

    // 描述
    var description = ""

    // 分享渲染结果
    val adBanners = MutableLiveData<List<AdBanner>>()

}
