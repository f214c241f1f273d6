/*
 * Serializable request body describing one scene upload: its logo and file paths, md5, duration,
 * pixel size, byte size and tags.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SceneUploadRequestBody(
    val logo_path: String, val path: String,
    val md5: String,
    val duration: Double,
    val width: Int,
    val height: Int,
    val size: Long,
    val tags: Array<String>
) : BaseModel()
