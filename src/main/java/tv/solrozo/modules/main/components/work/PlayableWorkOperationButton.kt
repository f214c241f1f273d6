/*
 * Serializable text and scheme string for a work's optional operation button.
 */
package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PlayableWorkOperationButton(
    val text: String,
    val scheme: String,
) : BaseModel()
