/*
 * Serializable record of a scene material with an id, logo, full and compressed paths, md5 and an
 * optional user_id.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MaterialSceneInfo(
    val id: Int,
    val logo_path: String,
    val path: String,
    val compress_path: String,
    val md5: String,
    val user_id: Int? = null,
) : BaseModel()
