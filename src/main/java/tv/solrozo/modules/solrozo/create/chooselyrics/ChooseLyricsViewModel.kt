/*
 * Holds the state of the lyrics-choosing screen. This includes one-shot LiveEvent channels, a
 * MutableLiveData for state, selection bounds, flags, an indicator list and a position map. It
 * also exposes read-through properties over the scoped draft. It declares no methods, so other
 * code reads and writes these fields directly.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVSongConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfig
import tv.solrozo.renderer.base.lyrics.Line

class ChooseLyricsViewModel : BaseViewModel<ChooseLyricsArguments>() {
    val promptEvent = LiveEvent<Any?>()

    val editLyricsEvent = LiveEvent<Any?>()

    var isLoading = false

    val lyricsEvent = LiveEvent<Any?>()

    val refreshEvent = LiveEvent<Any?>()

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lines: List<Line>

    val clickEvent = LiveEvent<Any?>()

    val stateLiveData = MutableLiveData<Any?>()

    val indicatorList = ArrayList<Line>()

    val positionMap = SparseIntArray()

    var isAutoScroll = true

    var isEditing = false

    /**
     * Set when lyrics come back from the editor (EditLyricsEvent).
     */
    var isLyricsChanged = false

    var selectionEnd = 0

    var selectionStart = 0

    /**
     * Each getter below reads mvDraftScopedData on every access, so none works before
     * mvDraftScopedData is assigned. Each reflects whatever draft that object holds at that
     * moment.
     */
    val draft: MVDraft
        get() = mvDraftScopedData.draft

    val audio: MVAudio
        get() = mvDraftScopedData.draft.songConfig.audio

    /**
     * True when the user config holds at least one recording.
     */
    val hasRecordings: Boolean
        get() = mvDraftScopedData.draft.userConfig.recordings.isEmpty().not()

    val songConfig: MVSongConfig
        get() = mvDraftScopedData.draft.songConfig

    val userConfig: MVUserConfig
        get() = mvDraftScopedData.draft.userConfig

    val hasRecordingData: Boolean
        get() = mvDraftScopedData.draft.recodingData != null

    lateinit var mvDraftScopedData: MVDraftScopedData
}
