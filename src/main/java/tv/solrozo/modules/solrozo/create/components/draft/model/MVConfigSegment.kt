package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * MV分段配置
 *
 * @property files 分段文件列表
 * @property overlay 叠加层配置
 * @property recording 录制文件
 * @property is_recording 是否为录制分段
 * @property score 分段得分
 * @property lyrics 歌词信息
 */
@Serializable
class MVConfigSegment(
    var files: List<MVConfigSegmentFile>,
    val overlay: MVConfigOverlaySegment? = null,
    val recording: MVConfigSegmentFile? = null,
    val is_recording: Boolean = false,
    val score: Double,
    val lyrics: MVConfigLyricsInfo? = null,
    val start: Double? = null,
    val end: Double? = null,
) : BaseModel()
