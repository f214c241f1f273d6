/*
 * Converts a server-side online song record, decoded with kotlinx.serialization, into the MVAudio
 * draft model. The constructor properties keep the payload's snake_case key names. toMVAudio
 * copies them across, putting an empty string in place of any absent optional path and preferring
 * song_artist over artist.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.ImportType
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSong
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

/**
 * Properties with defaults may be missing from the payload. audio_url, audio_path, song_name,
 * artist and id have no default, so decoding needs them.
 */
@Serializable
class OnlineSongResponseItem(

    val id: Int,
    val song_name: String,
    var artist: String,
    val song_artist: String? = null,
    var audio_url: String,
    var audio_path: String,
    val icon_url: String? = null,
    val duration: Double = 0.0,
    val tag: List<String> = emptyList(),
    val lrc_url: String = "",
    val krc_url: String = "",
    val tutti: Boolean = false,
    /** 伴奏路径 */
    val accompaniment_path: String? = null,
    val play_volume: Float? = null,
    val song_start: Int? = null,
    val song_end: Int? = null,
    val check_all: Boolean? = null,
    val type: Int? = null,
    val hd_path: String? = null,
    val hd_accompany_path: String? = null,
    val accompaniment_url: String? = null,
    val is_cover: Boolean? = false
) : BaseModel() {
    /**
     * Builds a fresh MVAudio each call with importType fixed to NotImport. The online-specific
     * fields go into a nested MVOnlineSong, whose songType comes from fromIndex(type) even when
     * type is null. For example, icon_url null and hd_path null yield cover "" and hdPath "".
     */
    fun toMVAudio(): MVAudio {
        // Krc wins whenever krc_url is non-empty, even if lrc_url is also set. If both are empty,
        // the result is Lrc.
        val lyricsType = if (krc_url.isNotEmpty()) LyricsType.Krc else LyricsType.Lrc
        // duration arrives in seconds and is stored in milliseconds, e.g. 3.5 becomes 3500. When
        // play_volume is absent the volume falls back to 0.2. modify is true only when
        // is_cover is explicitly true, so null counts as false.
        return MVAudio(
            url = audio_url,
            cover = icon_url ?: "",
            title = song_name,
            artist = song_artist ?: artist,
            duration = (duration * 1000).roundToInt(),
            importType = ImportType.NotImport,
            tag = tag,
            lyricsType = lyricsType,
            uploadPath = audio_path,
            onlineData = MVOnlineSong(
                songId = id,
                songType = MVOnlineSongType.Companion.fromIndex(type),
                karaoke = tutti,
                lrcPath = lrc_url,
                krcPath = krc_url,
                accompanyPath = accompaniment_path ?: "",
                hdPath = hd_path ?: "",
                hdAccompanyPath = hd_accompany_path?: "",
                playVolume = play_volume ?: 0.2f,
            ),
            modify = is_cover == true
        )
    }
}
