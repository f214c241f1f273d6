/*
 * Serializable model pairing a button label with a scheme string.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MyWorkOperationButton(
    val text: String,
    val scheme: String
) : BaseModel()
