/*
 * Serializable model pairing a button's display text with its scheme string.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowWorkOperationButton(
    val text: String,

    /**
     * 按钮对应的 Scheme
     */
    val scheme: String,
) : BaseModel()
