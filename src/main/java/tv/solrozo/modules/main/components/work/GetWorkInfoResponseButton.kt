package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * @suppress
 * 作品信息按钮
 */
@Serializable
class GetWorkInfoResponseButton(

    val text: String,
    val scheme: String = "",
    val type: Int = 0

) : BaseModel()
