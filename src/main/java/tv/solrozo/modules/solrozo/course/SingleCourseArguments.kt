/*
 * Serializable screen arguments that pair one Course with its position.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SingleCourseArguments(
    val course: Course,
    val position: Int
) : BaseArguments()
