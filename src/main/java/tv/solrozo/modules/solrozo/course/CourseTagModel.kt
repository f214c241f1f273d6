/*
 * Serializable category tag; its type selects which courses to load, and its name is shown.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CourseTagModel(
    val type: Int,
    val name: String
) : BaseModel()
