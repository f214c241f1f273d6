/*
 * Serializable response that wraps a list of FaceWork items on top of BaseModel.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FaceWorkResponse(
    val list: List<FaceWork>,
) : BaseModel() {
}
