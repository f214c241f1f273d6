/*
 * Serializable model describing an online song: its id, type (default 1), karaoke flag, playback
 * volume, and lyric, HD and accompaniment paths, which default to empty strings except
 * accompaniment_path, which defaults to null.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigAudioOnlineData(
    val song_id: Int,
    val song_type: Int = 1,
    val karaoke: Boolean,
    val accompaniment_path: String? = null, //如果为空，则说明没有 伴唱音
    val play_volume: Float,
    val lrc_path: String = "",
    val krc_path: String = "",
    val hd_path: String = "",
    val hd_accompaniment_path: String = ""
) : BaseModel() {
}
