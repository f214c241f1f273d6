/*
 * Serializable request body that carries a single code string.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WechatCheckRequestBody(
    val code: String
) : BaseModel()
