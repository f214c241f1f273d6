/*
 * Serializable response that wraps the list of faces shown by the adapter.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

@Serializable
class FaceListResponse(
    val faces: List<FaceInfo>
) : BaseModel()
