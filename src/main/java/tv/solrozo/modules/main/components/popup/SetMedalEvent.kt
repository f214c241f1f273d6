package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable

/**
 * 设置勋章事件
 */
@Serializable
class SetMedalEvent(val medalUrl: String)
