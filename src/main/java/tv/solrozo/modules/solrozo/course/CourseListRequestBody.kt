/*
 * Serializable body for a course-list request; type is optional and defaults to null.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CourseListRequestBody(
    val type: Int? = null
): BaseModel()
