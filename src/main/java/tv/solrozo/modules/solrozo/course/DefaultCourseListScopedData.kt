/*
 * A serializable DefaultVideoListScopedData typed to Course items, adding no members of its own.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.components.ui.video.player.DefaultVideoListScopedData

@Serializable
class DefaultCourseListScopedData : DefaultVideoListScopedData<Course>()
