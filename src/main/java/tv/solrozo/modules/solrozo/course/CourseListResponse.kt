/*
 * Serializable response with course categories and a video list; the list becomes empty when
 * absent.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CourseListResponse(
    val category: List<CourseTagModel>,
    val list: List<CourseVideoModel> = emptyList()
) : BaseModel()
