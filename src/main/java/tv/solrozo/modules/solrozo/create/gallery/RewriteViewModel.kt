package tv.solrozo.modules.solrozo.create.gallery

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

class RewriteViewModel : BaseViewModel<RewriteArguments>() {

    /**
     * Must be assigned before its first read, or lateinit throws.
     */
    lateinit var mvDraftScopedData: MVDraftScopedData
    var loaded = false
    val resultLiveData: MutableLiveData<Any?> = MutableLiveData()
    var tipText: String = ""
    val tipLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<String?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Reads the arguments on every access instead of caching the audio.
     */
    val audio: MVAudio
        get() = arguments.audio
    val isInCreate
        get() = arguments.inCreate

    /**
     * Plans returned by the rewrite; the screen shows one lyric page per plan.
     */
    val plans = MutableLiveData<List<RewritePlan>>()
    val progressLiveData = MutableLiveData<List<RewriteProgress>>()
    var submitting = false
    /**
     * Where the lyrics of the draft come from; "krc" once a rewrite plan was taken.
     */
    var rewriteSource: String? = null
    /**
     * Set when the user keeps the original song: the draft goes straight to the MV preview.
     */
    var useOriginal = false
}
