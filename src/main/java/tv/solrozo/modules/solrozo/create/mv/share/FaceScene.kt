/*
 * Serializable BaseModel holding a nullable scene_id and logo_path, plus a required duration and
 * face_type.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FaceScene(val scene_id: Int?, val duration: Double, val logo_path: String?, val face_type: Int) : BaseModel()
