/*
 * Serializable scene record holding an id, paths and md5; user_id, is_face and face_type take
 * their defaults when missing.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigSceneInfo(
    val id: Int,
    val logo_path: String,
    val path: String,
    val compress_path: String,
    val md5: String,
    val user_id: Int? = null,
    val is_face: Boolean = false,
    val face_type: Int = -1,
) : BaseModel()
