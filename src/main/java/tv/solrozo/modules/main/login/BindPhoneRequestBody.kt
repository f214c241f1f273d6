/*
 * Serializable request body that pairs a phone number with a verification string.
 */
package tv.solrozo.modules.main.login

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class BindPhoneRequestBody(
    val phone: String, // 手机号码
    val verifyInt: String,
) : BaseModel()
