package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Body of solrozo/pushScene/debug: the uploaded error file and the md5s of its original and
 * compressed copies (first / last MiB).
 */
@Serializable
class PushSceneDebugRequestBody(
    val path: String,
    val front_md5: String,
    val tail_md5: String,
    val compress_md5: String,
    val compress_tail_md5: String,
    val original_path: String,
    val extra: String?
) : BaseModel()
