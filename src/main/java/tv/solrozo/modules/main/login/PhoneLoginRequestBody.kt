/*
 * A serializable request body carrying the phone number and device fields for phone login.
 */
package tv.solrozo.modules.main.login

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PhoneLoginRequestBody(
    val phone: String,
    val verifyInt: String,
    val channel_id: String,
    val phone_imei: String,
    val udid: String,
    val phone_versions: String,
    val phone_model: String,
    val phone_name: String
) : BaseModel()
