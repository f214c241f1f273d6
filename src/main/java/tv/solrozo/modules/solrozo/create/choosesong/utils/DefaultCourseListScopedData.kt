/*
 * Serializable list data typed to Course, which CourseUtils fills and the video pager reads.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable

import tv.solrozo.components.ui.video.player.DefaultVideoListScopedData
import tv.solrozo.modules.solrozo.course.Course

@Serializable
class DefaultCourseListScopedData : DefaultVideoListScopedData<Course>()
