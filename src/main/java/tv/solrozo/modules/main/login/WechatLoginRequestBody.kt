/*
 * Carries a code, channel id and phone and device fields for serialization; type is 2 unless the
 * caller passes another.
 */
package tv.solrozo.modules.main.login

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WechatLoginRequestBody(val code: String, val channel_id: String, val phone_imei: String,
                             val udid: String, val phone_versions: String, val phone_model: String,
                             val phone_name: String, val type: Int = 2
): BaseModel()
