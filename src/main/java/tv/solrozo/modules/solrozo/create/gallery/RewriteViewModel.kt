package tv.solrozo.modules.solrozo.create.gallery

import androidx.lifecycle.MutableLiveData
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
    val audio4: MVAudio
        get() = arguments.audio
    val isInCreate
        get() = arguments.inCreate
}
