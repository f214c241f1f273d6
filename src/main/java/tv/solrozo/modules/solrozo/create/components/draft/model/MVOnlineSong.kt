package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 在线歌曲数据
 */
@Serializable
data class MVOnlineSong(
    var songId: Int,
    val songType: MVOnlineSongType,
    val karaoke: Boolean,
    val lrcPath: String,
    val krcPath: String,
    val accompanyPath: String,
    val hdPath: String,
    val hdAccompanyPath: String,
    val playVolume: Float,
    val copyrightLimited: Boolean = false
): BaseModel()
