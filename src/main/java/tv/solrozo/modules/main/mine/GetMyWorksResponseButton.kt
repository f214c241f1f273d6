/*
 * Serializable button: text is required, and a missing scheme or type decodes as empty or 0.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetMyWorksResponseButton(
    val text: String,
    // 跳转 scheme
    val scheme: String = "",
    val type: Int = 0
) : BaseModel()
