/*
 * Serializable title, content and button text, used as PopupResponse's optional garden field.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PopupGardenInfo(
    val title: String,
    val content: String,
    val button: String,
): BaseModel()
