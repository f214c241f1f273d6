/*
 * Serializable popup reply with a show flag, a scheme, and an optional PopupGardenInfo that
 * decodes to null when absent.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PopupResponse(
    val popup_show: Boolean, // 是否显示 true：显示 false：不显示
    val scheme: String, // 跳转协议
    val garden: PopupGardenInfo? = null,
): BaseModel()
