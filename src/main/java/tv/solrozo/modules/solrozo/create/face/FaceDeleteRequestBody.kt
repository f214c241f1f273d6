/*
 * Serializable request body that carries the id of the face to delete.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable

import tv.solrozo.base.BaseModel

@Serializable
class FaceDeleteRequestBody(
    val id: Int
) : BaseModel()
