/*
 * Holds voice screen state: the chosen voice and singer id, three LiveData channels typed Any,
 * draft data and an optional rewrite plan.
 */
package tv.solrozo.modules.solrozo.create.gallery

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

class VoiceViewModel : BaseViewModel<VoiceArguments>() {
    var usedSingerId: String? = null
    var selectedVoice: VoiceItem? = null

    val voiceListLiveData = MutableLiveData<Any>()
    val renderSongLiveData = MutableLiveData<Any>()
    val renderingLiveData = MutableLiveData<Any>()

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mvDraftScopedData: MVDraftScopedData
    var rewritePlan: RewritePlan? = null

    /**
     * Both getters read arguments on every access instead of caching a copy.
     */
    val audio: MVAudio get() = arguments.audio
    val isInCreate: Boolean get() = arguments.inCreate
}
