/*
 * Serializable model of a message's user: id, region, sex, user name and user image.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MessageUserModel (
val id: Int,
val region_id: String,
val sex: Int,
var user_image: String,
val user_name: String)
    : BaseModel()
