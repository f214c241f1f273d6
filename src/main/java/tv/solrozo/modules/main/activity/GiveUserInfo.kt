/*
 * Serializable model of a user's id, image, name and diamond amount, keyed by snake_case property
 * names.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiveUserInfo(
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val diamond_amount: Int
) : BaseModel() {
}
