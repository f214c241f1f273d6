/*
 * Holds the MV preview screen's state as plain fields, LiveData values and one-shot LiveEvent
 * channels that code outside this class fires or posts into. Most channels are typed Any?, so the
 * payload type of each is set by whoever fires it and is not checked here. The shape-switched flag
 * is private and changes only through its setter.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.gallery.RewriteProgress

class MVPreviewViewModel : BaseViewModel<MVPreviewArguments>() {

    var rendererError: RendererError? = null
    var duration: Double? = null
    /**
     * Starts at 0, the first segment.
     */
    var segmentIndex = 0
    var loading: Boolean = false

    /**
     * Whether the preview plays when the screen resumes.
     */
    var enabled: Boolean = true

    @Volatile
    var cancelled: Boolean = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var scopedData: MVDraftScopedData

    val stateLiveData = MutableLiveData<Any?>()
    val trackLiveData = MutableLiveData<Any?>()
    val shapeLiveData = MutableLiveData<Any?>()
    /**
     * Starts at Material, like operationTab, but the two are separate, and setting one does not
     * update the other.
     */
    val operationTabLiveData = MutableLiveData(MVPreviewOperationTab.Material)

    val toastEvent = LiveEvent<Any?>()
    val dialogEvent = LiveEvent<Any?>()
    val navigateEvent = LiveEvent<Any?>()
    val progressLiveData = MutableLiveData<Any?>()
    val errorEvent = LiveEvent<Any?>()
    val successEvent = LiveEvent<Any?>()

    val refreshEvent = LiveEvent<Any?>()
    val materialEvent = LiveEvent<Any?>()
    val saveEvent = LiveEvent<Any?>()
    val autoFillEvent = LiveEvent<Any?>()
    val karaokeEvent = LiveEvent<Any?>()
    val presenterEvent = LiveEvent<Any?>()
    val exportEvent = LiveEvent<Any?>()
    val closeEvent = LiveEvent<Any?>()
    val navigateBackEvent = LiveEvent<Any?>()
    val errorMaterialEvent = LiveEvent<Any?>()
    val shapeEvent = LiveEvent<Any?>()

    val materialList = ArrayList<Any?>()
    val segmentLiveData = MutableLiveData<Any?>()
    var operationTab: MVPreviewOperationTab = MVPreviewOperationTab.Material
    val lyricsLiveData = MutableLiveData<Any?>()
    val styleLiveData = MutableLiveData<Any?>()

    /**
     * Typed Shape, unlike shapeLiveData, which carries Any?; the two are updated separately.
     */
    val shape = MutableLiveData<Shape>()

    /**
     * 歌词文本（自由模式为整首歌词，否则为每一句），lyricsTextsLiveData 发送同一个列表
     */
    val lyricsTexts = ArrayList<String>()
    val lyricsTextsLiveData = MutableLiveData<List<String>>()

    /**
     * 上次作品评分，生成时传给服务器
     */
    var score: Double? = null

    /**
     * 选中的清晰度，传给分享页
     */
    var definition: Int = 0

    /**
     * Setting the flag does not fire shapeSwitchedEvent; callers must fire it themselves if
     * observers need it.
     */
    private var shapeSwitched = false

    fun setShapeSwitched(switched: Boolean) {
        shapeSwitched = switched
    }

    fun isShapeSwitched(): Boolean = shapeSwitched

    /**
     * Created with false, so observers get a value as soon as they subscribe.
     */
    val isRendering = MutableLiveData(false)
    val isRewriting = MutableLiveData(false)
    val rewriteProgress = MutableLiveData<List<RewriteProgress>>()
    val callWordLiveData = MutableLiveData<String>()
    val addMaterialVisible = MutableLiveData(true)

    /**
     * Carries a typed ScoredProcessState, while presenterEvent carries the same kind of payload
     * untyped.
     */
    val karaokeState = LiveEvent<ScoredProcessState>()
    val segmentChangedEvent = LiveEvent<Boolean>()
    val frameSegmentChangedEvent = LiveEvent<Boolean>()
    val thumbnailUpdatedEvent = LiveEvent<Int>()
    val songScoreEvent = LiveEvent<GetSongScoreResponse>()
    val sceneErrorEvent = LiveEvent<MvPreviewParams>()
    val fillTipEvent = LiveEvent<String>()
    val createTipEvent = LiveEvent<String>()
    val materialAddedEvent = LiveEvent<Any?>()
    val materialErrorEvent = LiveEvent<Any?>()
    val templateErrorEvent = LiveEvent<Any?>()
    val otherErrorEvent = LiveEvent<Any?>()
    val freeStyleEnabledEvent = LiveEvent<Any?>()
    val shapeSwitchedEvent = LiveEvent<Any?>()
}
