/*
 * Serializable request body carrying activity, work and giving-user ids under their snake_case
 * property names.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiveHistoryRequestBody(val activity_id: Int, val work_id: Int, val give_user_id: Int) :
    BaseModel() {
}
