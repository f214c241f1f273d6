package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.video.player.VideoData
import java.io.File
import app.storage.SolrozoFiles

/**
 * Flow 的 Work
 */
@Serializable
class FlowWork internal constructor(
    val video: VideoData,
    val desc: String?,

    /**
     * 操作按钮
     */
    val operationButton: FlowWorkOperationButton?,
) : BaseModel() {

    /**
     * 作品的 ID
     */
    val id: Int
        get() = video.id

    /**
     * Work 本地路径
     */
    val localPath: File
        get() = SolrozoFiles.getDownloadFile(video.originUrl)
}
