/*
 * Serializes three integer fields whose snake_case property names become the encoded keys
 * unchanged.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiveFlowerRequestBody(val receive_user_id: Int, val work_id: Int, val amount: Int) :
    BaseModel()
