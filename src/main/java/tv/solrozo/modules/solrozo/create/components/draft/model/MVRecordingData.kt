package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 录制歌曲数据
 */
@Serializable
data class MVRecordingData(
    val localPath: String,
    var uploadedPath: String = "",//上传后
    var processData: MVRecordingProcessData? = null
): BaseModel()
