/*
 * Serializable task row with a required title and description, plus an optional image URL, colour
 * string and button that all default to null.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Keep
@Serializable
class TaskModel(
    val title: String,
    val desc: String,
    val background_url: String? = null,
    val background_color: String? = null,
    val button: TaskModelButton? = null,
):BaseModel() {
}
