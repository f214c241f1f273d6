/*
 * Request body that carries a push registration ID, serialized with kotlinx.serialization.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RegisterJGPushRequestBody(
    val registration_id: String
): BaseModel()
