/*
 * Serializable body carrying one integer user_id, encoded under that exact field name.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class BlackListRequestBody(val user_id: Int) : BaseModel()
