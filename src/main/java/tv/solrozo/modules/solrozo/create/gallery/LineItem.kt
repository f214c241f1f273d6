/*
 * A serializable text line with start and end note indices; its snake_case property names are the
 * serialized keys.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LineItem(
    val content: String,
    val start_note_index: Int,
    val end_note_index: Int
):BaseModel()
