/*
 * A serializable button description: text, plus scheme defaulting to empty and type defaulting to
 * 0.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowButton(
    val text: String,
    val scheme: String = "",
    val type: Int = 0
) : BaseModel()
