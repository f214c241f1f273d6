package tv.solrozo.modules.solrozo.create.mv.preview

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveDataEvent
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

class MVPreviewViewModel : BaseViewModel<MVPreviewArguments>() {

    var rendererError: RendererError? = null
    var duration: Double? = null
    var segmentIndex = 0
    var loading: Boolean = false

    /**
     * Volatile, so a cancel set on one thread is seen by other threads that read this flag.
     */
    @Volatile
    var cancelled: Boolean = false

    /**
     * Must be assigned before its first read, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var mvDraftScopedData: MVDraftScopedData

    val stateLiveData = MutableLiveData<Any?>()
    val trackLiveData = MutableLiveData<Any?>()
    val shapeLiveData = MutableLiveData<Any?>()
    val operationTabLiveData = MutableLiveData(MVPreviewOperationTab.Material)

    val toastEvent = LiveDataEvent<Any?>()
    val dialogEvent = LiveDataEvent<Any?>()
    val navigateEvent = LiveDataEvent<Any?>()
    val progressLiveData = MutableLiveData<Any?>()
    val errorEvent = LiveDataEvent<Any?>()
    val successEvent = LiveDataEvent<Any?>()

    val refreshEvent = LiveEvent()
    val materialEvent = LiveDataEvent<Any?>()
    val saveEvent = LiveEvent()
    val autoFillEvent = LiveEvent()
    val karaokeEvent = LiveDataEvent<Any?>()
    val presenterEvent = LiveDataEvent<Any?>()
    val exportEvent = LiveEvent()
    val closeEvent = LiveEvent()
    val navigateBackEvent = LiveEvent()
    val errorMaterialEvent = LiveDataEvent<Any?>()
    val shapeEvent = LiveEvent()

    /**
     * A plain list, so changing it does not notify any observer.
     */
    val materialList = ArrayList<Any?>()
    val segmentLiveData = MutableLiveData<Any?>()
    /**
     * This is separate from operationTabLiveData. Both start at Material, and nothing here keeps
     * them in sync.
     */
    var operationTab: MVPreviewOperationTab = MVPreviewOperationTab.Material
    val lyricsLiveData = MutableLiveData<Any?>()
    val styleLiveData = MutableLiveData<Any?>()
}
