/*
 * Serializable request body that carries the user id under the field name user_id.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserHonourRequestBody(
    val user_id: Int
): BaseModel()
