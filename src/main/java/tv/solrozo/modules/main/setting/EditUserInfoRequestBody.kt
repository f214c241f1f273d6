/*
 * Serializable body for a user info update; all fields but province_code and city_code may be
 * null.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class EditUserInfoRequestBody (
    val user_name: String?,
    val user_image: String?,
    val sex: Int?,
    val region_id: String?,
    val signature: String?,
    val background_path : String?,
    val province_code: String,
    val city_code: String): BaseModel()
