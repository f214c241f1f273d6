/*
 * Serializable scene record for upload: name, local path, optional MD5 defaulting to null,
 * duration, dimensions and extension.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UploadSceneInfo(
        val scene_name: String,
        var scene_native_path: String,
        var scene_md5: String? = null,
        var duration: Long,
        var width: Int,
        var height: Int,
        val extName: String
) : BaseModel()
