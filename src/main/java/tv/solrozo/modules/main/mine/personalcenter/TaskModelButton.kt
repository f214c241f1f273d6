/*
 * Serializable button data with text, where scheme and type default when absent.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TaskModelButton(
    val text: String,
    val scheme: String = "",
    val type: Int = 0
): BaseModel()
