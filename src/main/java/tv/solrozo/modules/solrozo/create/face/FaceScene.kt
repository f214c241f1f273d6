/*
 * Serializable scene model whose snake_case property names are used directly as its serialized
 * field names.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FaceScene(

    val scene_id: Int,
    val duration: Double,
    val logo_url: String,
    val face_type: Int,


    ) : BaseModel()
