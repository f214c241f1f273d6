package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// 内容项
@Serializable
class SignInAwardModel(
    val type: String,
    val icon: String,
    val text: String,
    val amount: Int,
) : BaseModel()
