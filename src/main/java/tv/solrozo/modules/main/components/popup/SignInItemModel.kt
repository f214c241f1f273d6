/*
 * Serializable data for one sign-in entry: its texts, its list of awards, and a signed-in flag
 * that can change after decoding.
 */
package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SignInItemModel(
    val title: String, // 标题
    val desc: String,
    val vip_desc: String,
    val award: List<SignInAwardModel>, // 内容
    var is_sign_in: Boolean, //  是否已签到
) : BaseModel()
