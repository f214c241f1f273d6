package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigSceneInfo
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigSegmentFile
import tv.solrozo.modules.solrozo.create.components.draft.model.UserFileType

/**
 * 自动填充返回的一个素材（视频）
 */
@Serializable
class AutoFillAllResponseSegmentFile(
    val id: Int,
    val path: String,
    val compress_path: String = "",
    val logo_path: String = "",
    val md5: String = "",
    val duration: Double,
    val width: Int,
    val height: Int,
    val user_id: Int? = null,
    val is_face: Boolean = false,
    val face_type: Int = -1,
) : BaseModel() {
    /**
     * compress_path falls back to path when blank, while the scene keeps the raw value. Every file
     * is a video.
     */
    fun toMVConfigSegmentFile(): MVConfigSegmentFile {
        return MVConfigSegmentFile(
            path = path,
            compress_path = compress_path.ifEmpty { path },
            logo_path = logo_path,
            type = UserFileType.VIDEO.value,
            duration = duration,
            width = width,
            height = height,
            scene = MVConfigSceneInfo(
                id = id,
                logo_path = logo_path,
                path = path,
                compress_path = compress_path,
                md5 = md5,
                user_id = user_id,
                is_face = is_face,
                face_type = face_type,
            ),
        )
    }
}
