/*
 * Serializable body holding work_id and user_id under their property names.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VipOtherRecoverRequestBody(
    val work_id: Int,
    val user_id: Int
) : BaseModel()
