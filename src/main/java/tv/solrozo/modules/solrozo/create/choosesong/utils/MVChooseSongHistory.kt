/*
 * Keeps the recently chosen audio in four lists, one per online song type, as a single cached
 * instance. addHistory and clearHistory each change one list, then save the whole object with
 * CacheWriter, then post an OnlineSongTypeHolder on EventBus carrying the affected type, in that
 * order.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import org.greenrobot.eventbus.EventBus
import java.net.URL
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType
import tv.solrozo.base.CacheWriter

@Serializable
class MVChooseSongHistory(
    val songHistory: ArrayList<MVAudio> = ArrayList(),
    val essayHistory: ArrayList<MVAudio> = ArrayList(),
    val poetryHistory: ArrayList<MVAudio> = ArrayList(),
    val copyWritingHistory: ArrayList<MVAudio> = ArrayList(),
) : BaseModel() {
    /**
     * Moves audio to the front. An older entry matches when both have online data with the same
     * songId, or when neither has it and both URLs share a path, so hosts and query strings are
     * ignored; a mixed pair never matches. Re-adding an item at index 3 leaves the size unchanged.
     */
    private fun addToHistory(audio: MVAudio, history: ArrayList<MVAudio>) {
        history.removeIf {
            if (it.onlineData != null && audio.onlineData != null) {
                it.onlineData.songId == audio.onlineData.songId
            } else if (it.onlineData == null && audio.onlineData == null) {
                URL(it.url).path == URL(audio.url).path
            } else {
                false
            }
        }
        history.add(0, audio)
        // Newest entries sit at the front; drop the oldest beyond 50
        while (history.size > 50) history.removeLast()
    }

    fun addHistory(audio: MVAudio) {
        // Audio without online data is filed as a Song.
        val songType = audio.onlineData?.songType ?: MVOnlineSongType.Song
        when (songType) {
            MVOnlineSongType.Essay -> this.addToHistory(audio, essayHistory)
            MVOnlineSongType.Poetry -> this.addToHistory(audio, poetryHistory)
            MVOnlineSongType.CopyWriting -> this.addToHistory(audio, copyWritingHistory)
            MVOnlineSongType.Song -> this.addToHistory(audio, songHistory)
            else -> {}
        }
        CacheWriter.save(this)
        EventBus.getDefault().post(OnlineSongTypeHolder(songType))
    }

    fun clearHistory(songType: MVOnlineSongType) {
        when (songType) {
            MVOnlineSongType.Essay -> essayHistory.clear()
            MVOnlineSongType.Poetry -> poetryHistory.clear()
            MVOnlineSongType.CopyWriting -> copyWritingHistory.clear()
            MVOnlineSongType.Song -> songHistory.clear()
            else -> {}
        }
        CacheWriter.save(this)
        EventBus.getDefault().post(OnlineSongTypeHolder(songType))
    }

    fun isValidUrl(url: String): Boolean {
        val urlPattern = "^(https?://)?(www\\.)?([a-z0-9-]+\\.)+[a-z]+(:\\d+)?([\\/\\?\\#][^\\n]*)?$".toRegex(setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE))
        return urlPattern.matches(url)
    }

    companion object {
        /**
         * Loaded once, when the companion is first used; an empty history is created when the
         * cache has none, and getData always returns this same instance.
         */
        private val data: MVChooseSongHistory =
            CacheWriter.load(MVChooseSongHistory::class) ?: MVChooseSongHistory()

        fun getData(): MVChooseSongHistory {
            return data
        }
    }
}
